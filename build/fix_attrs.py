#!/usr/bin/env python3
"""aapt 1 rejects a format on an android: attr inside declare-styleable ("already defined"): drop it."""
import re, sys

for path in sys.argv[1:]:
    text = open(path, encoding="utf-8").read()
    fixed = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    fixed = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]*")', r"<attr \1", fixed)
    if fixed != text:
        open(path, "w", encoding="utf-8").write(fixed)
