#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts that no Maven plugin does here: puts each
# AAR's classes on the class path, packs the resources with Debian's aapt, writes the library R
# classes with the packed ids, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-res" "$T/r-src" && mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/r-src" "$T/aapt"

unpack() { # unpack <aar> <classes dir>
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" -d "$tmp" 'classes.jar' 'libs/*' 'res/*' R.txt AndroidManifest.xml 2>/dev/null || [ $? -eq 11 ]
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -d "$2"; }
  done
  if [ -f "$tmp/R.txt" ] && [ -s "$tmp/R.txt" ]; then
    local name; name=$(basename "$1" .aar)
    mkdir -p "$T/aar-res/$name"
    cp "$tmp/R.txt" "$tmp/AndroidManifest.xml" "$T/aar-res/$name/"
    [ -d "$tmp/res" ] && cp -r "$tmp/res" "$T/aar-res/$name/res"
  fi
  rm -rf "$tmp"
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# aapt1 does not know aapt2's <id name="..."/> form, and framework-res.apk (API 29) lacks the
# android:lStar attribute that androidx.core's ColorStateListItem names; Robolectric's SDK 35
# resolves colour state lists through the platform, so the entry is left out here.
grep -rlZ -e '<id name=' -e 'android:lStar' "$T/aar-res" --include='*.xml' | xargs -0r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d'
res_args=(-S src/main/res)
for d in "$T"/aar-res/*/res; do res_args+=(-S "$d"); done
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" -J "$T/aapt" --output-text-symbols "$T/aapt" >/dev/null

python3 scripts/library-r.py "$T/aapt/R.txt" "$T/aar-res" "$T/r-src"
find "$T/r-src" -name '*.java' > "$T/r-src/files.txt"
[ -s "$T/r-src/files.txt" ] && javac -nowarn -d "$T/classes" @"$T/r-src/files.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velterio.attendance
PROPS
