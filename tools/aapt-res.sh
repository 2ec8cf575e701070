#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files into target/aars/<name>, puts its classes
# (classes.jar, libs/*.jar) into target/classes, so that they are on the compile and test class path;
# then makes R.java for the app and for every unpacked AAR's package, and packages the resources
# (target/resources.ap_) with Debian's aapt, linked against Debian's framework-res.apk.
# Writes com/android/tools/test_config.properties so that Robolectric loads them in its default (binary) mode.
# Usage: aapt-res.sh <project dir> <build dir>
set -euo pipefail
shopt -s nullglob
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
classes=$target/classes
mkdir -p "$classes" "$target/aars"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar); dir=$target/aars/$name
  [ "$dir/.done" -nt "$file" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$file")
  for jarfile in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jarfile" ] && (cd "$classes" && jar xf "$jarfile" && rm -rf META-INF)
  done
  touch "$dir/.done"
done
args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  # AndroidX 1.0 AARs hold the support libraries' resources again (other attr formats): their R points at those
  case $aar in */androidx.*/) continue;; esac
  args+=(-S "$aar/res")
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.quatatec.zuilaidian
PROPS
