#!/bin/bash
# Runs at generate-sources: the app's source set, the AARs' classes and resources, R and the
# resources apk that Robolectric loads. Usage: prepare.sh BASEDIR TARGETDIR EXCLUDES
set -euo pipefail
B=$1; T=$2; EXCLUDES=${3:-}
AARS=$T/aars; FW=/usr/share/android-framework-res/framework-res.apk

# 1. The app's sources: src/main/java and the replacements in stubs/java, less the exclude list.
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
printf '%s\n' $EXCLUDES | grep -v '^NONE$' | sed '/^$/d' > "$T/app-excludes.txt" || true
rsync -a --exclude-from="$T/app-excludes.txt" "$B/src/main/java/" "$T/app-src/"
[ -d "$B/stubs/java" ] && rsync -a "$B/stubs/java/" "$T/app-src/"
# aapt makes androidx.cardview.R from the cardview AAR: the checked-in copy is not built.
rm -f "$T/app-src/androidx/cardview/R.java"

# 2. kotlin-android-extensions for the unshaded compiler.
[ -f "$T/kplugins/kae-unshaded.jar" ] || python3 "$B/build/patch_kae.py" "$T/kplugins/kotlin-android-extensions.jar" "$T/kplugins/kae-unshaded.jar"

# 3. Support-library AARs rewritten to androidx with the served jetifier.
if [ ! -f "$T/aar-files/.jetified" ]; then
  mvn -B -q -f "$B/build/jetifier-pom.xml" dependency:build-classpath -Dmdep.outputFile="$T/jetifier.cp" > /dev/null
  for a in "$T"/aar-files/io.github.scwang90.*.aar "$T"/aar-files/com.trello.rxlifecycle2.*.aar; do
    java -cp "$(cat "$T/jetifier.cp")" "$B/build/Jetify.java" "$a" "$a.jetified" && mv "$a.jetified" "$a"
  done
  touch "$T/aar-files/.jetified"
fi

# 4. AAR classes onto the class path, their resources for aapt (with the fixes aapt 1 needs).
RES_ARGS=(); PKGS=()
mkdir -p "$T/classes"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar); d=$AARS/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$a" -d "$d" classes.jar 'libs/*' 'res/*' AndroidManifest.xml 'assets/*' 2>/dev/null || true
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -path '*/values*' -name '*.xml' -exec python3 "$B/build/fix_attrs.py" {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x "META-INF/MANIFEST.MF" -d "$T/classes" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x "META-INF/MANIFEST.MF" -d "$T/classes" 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# 5. R for the app and every library package, and the resources apk.
mkdir -p "$T/generated-sources/r" "$T/merged-assets"
[ -d "$B/src/main/assets" ] && rsync -a "$B/src/main/assets/" "$T/merged-assets/"
EXTRA=$(printf '%s\n' "${PKGS[@]}" cn.droidlover.xdroidmvp | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$B/src/main/res" "${RES_ARGS[@]}" -A "$T/merged-assets" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"
cp "$B/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml"

# 6. Robolectric reads the apk through this file.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$T/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_custom_package=com.classic.buddha
PROPS
