#!/usr/bin/env bash
# 1. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}-files
#    and extracts their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes.
# 2. Compiles app + AAR resources with Debian's aapt (v1) into one resource APK and
#    generates R.java for the app and for every AAR library package.
# Usage: android-res.sh <basedir> <build-dir>
set -euo pipefail
base="$1"; out="$2"
framework=/usr/share/android-framework-res/framework-res.apk
app_pkg=es.zentetec.amtega.xeslin

unpack() { # <scope> <classes-dir>
  local scope="$1" classes="$2" aar name dir jarfile
  mkdir -p "$classes"
  rm -rf "$out/aars/$scope"; mkdir -p "$out/aars/$scope"
  shopt -s nullglob
  for aar in "$out/aars/$scope-files"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aars/$scope/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jarfile in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jarfile" ] && (cd "$classes" && jar xf "$jarfile")
    done
  done
  rm -rf "$classes/META-INF/MANIFEST.MF"
}
unpack main "$out/classes"

# aapt v1 cannot parse two constructs found in newer AAR resources; rewrite them:
#  - <id name="x"/>  (lifecycle 2.3, savedstate 1.1)    -> <item type="id" name="x"/>
#  - <attr format="dimension" name="android:translationX"/> (constraintlayout 2.1)
#    re-declares an android: attr's format                  -> drop the format
find "$out/aars/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'

unpack test "$out/test-classes"

res_args=(-S "$base/src/main/res")
pkgs=()
for dir in "$out/aars/main"/*/; do
  dir="${dir%/}"
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I "$framework" \
  -J "$out/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
