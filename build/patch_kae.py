#!/usr/bin/env python3
"""Makes the kotlin-android-extensions compiler plugin load in kotlin-maven-plugin's compiler.

The plugin jar is built against kotlin-compiler-embeddable (IntelliJ classes shaded under
org/jetbrains/kotlin/com/intellij/); the Maven plugin runs the unshaded compiler. This rewrites the
UTF8 constants of every class: the shaded prefix becomes com/intellij/, and in
AndroidComponentRegistrar$Companion the "no longer supported" report is lowered from ERROR to
WARNING. Usage: patch_kae.py IN.jar OUT.jar
"""
import struct, sys, zipfile

SHADED, PLAIN = b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/"


def patch_class(data, name):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].replace(SHADED, PLAIN)
            if name.endswith("AndroidComponentRegistrar$Companion.class") and text == b"ERROR":
                text = b"WARNING"
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5,
                    15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out)


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item.filename)
        if item.filename.endswith(".class"):
            data = patch_class(data, item.filename)
        elif item.filename.startswith("META-INF/services/"):
            data = data.replace(b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")
        dst.writestr(item, data)
