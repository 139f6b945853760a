#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class paths, makes the R classes and the resource package with Debian's aapt, and
# tells Robolectric where the app's manifest, resources and assets are.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
t=target
rm -rf $t/aar/x
mkdir -p $t/aar/x $t/generated-sources/r $t/classes $t/test-classes/com/android/tools

res=()
pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  d=$t/aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$t/classes
  [[ $aar == $t/aar/test/* ]] && out=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [[ $aar == $t/aar/test/* ]] && continue
  if [ -d "$d/res" ]; then
    # aapt 1 reads no short <id name="x"/>
    find "$d/res" -path '*values*' -name '*.xml' \
      -exec sed -i 's|<id name=\("[^"]*"\)[[:space:]]*/>|<item type="id" name=\1/>|g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/app.apk

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$top/$t/app.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.calbetia.cut.paste.photos
EOF
