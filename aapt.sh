#!/bin/bash
# Run by Maven (generate-sources): unpacks the AAR dependencies into target/classes, compiles the app's
# resources with Debian's aapt into R classes and a resource package, and points Robolectric at them.
set -e
T=${1:-target}
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/ixnotor.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/ixnotor.ap_
android_custom_package=co.ixnotor.ixnotor
PROPS
