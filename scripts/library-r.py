#!/usr/bin/env python3
"""Writes each AAR's R class, with the ids that aapt gave the merged resources.

Usage: library-r.py <app R.txt> <folder of unpacked AARs, each with R.txt and AndroidManifest.xml> <out>
"""
import os
import re
import sys

app_r, aar_dir, out = sys.argv[1:4]
ids = {}
for line in open(app_r):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    ids[(typ, name)] = (kind, value)

packages = {}  # AARs may share a package: their entries go into one class
for aar in sorted(os.listdir(aar_dir)):
    manifest = open(os.path.join(aar_dir, aar, "AndroidManifest.xml")).read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    types = packages.setdefault(package, {})
    for line in open(os.path.join(aar_dir, aar, "R.txt")):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) < 3:
            continue
        kind, typ, name = parts[:3]
        if (typ, name) in ids:
            types.setdefault(typ, {})[name] = ids[(typ, name)]

for package, types in packages.items():
    folder = os.path.join(out, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for typ, entries in types.items():
            f.write(f"  public static final class {typ} {{\n")
            for name, (kind, value) in entries.items():
                if kind == "int[]":
                    f.write(f"    public static final int[] {name} = {value};\n")
                else:
                    f.write(f"    public static final int {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")
