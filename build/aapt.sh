#!/usr/bin/env bash
# Android part of the Maven build (called by pom.xml in generate-sources):
# unpacks each AAR (copied to target/aar by the dependency plugin), puts its classes.jar on the class path (target/classes, or target/test-classes for
# test-only AARs), makes R and the resources apk with Debian's aapt from src/main/res and every
# AAR's res/, and points Robolectric at them through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
TEST_ONLY=" monitor espresso-idling-resource "
# Built against the old support library: their class names are moved to androidx (build/Jetify.java).
JETIFY=" refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint "
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name/
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  out=$T/classes
  [[ "$TEST_ONLY" == *" $name "* ]] && out=$T/test-classes
  if [[ "$JETIFY" == *" $name "* && ! -f "$dir"classes-support.jar ]]; then
    mv "$dir"classes.jar "$dir"classes-support.jar
    java build/Jetify.java "$dir"classes-support.jar "$dir"classes.jar
  fi
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = $T/test-classes ] && continue
  # core's res declares android:lStar (API 31), which the framework-res here (API 29) lacks.
  [ -f "$dir"res/values/values.xml ] && sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$dir"res/values/values.xml
  # This aapt knows <item type="id"/> only, not the newer <id/> tag.
  [ -d "$dir"res/values ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"res/values/*.xml
  [ -d "$dir"res ] && res+=(-S "$dir"res)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.valsavio.hszm
PROPS
