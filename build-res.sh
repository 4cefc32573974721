#!/bin/sh
# Run by exec-maven-plugin at generate-sources, in the project dir: build-res.sh <target dir> <jar tool>
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aars, extracts their classes
# into <target>/classes (so javac and surefire see them), compiles the app's res plus every AAR's
# res with aapt 1 into one resource apk, writes R.java for the app and each AAR package into
# <target>/r (a source root), and writes Robolectric's com/android/tools/test_config.properties.
set -e
T=$1; JAR=$2
rm -rf "$T/aar" "$T/r"; mkdir -p "$T/aar" "$T/r" "$T/assets" "$T/classes/com/android/tools"
S=; P=
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"; mkdir -p "$d"; (cd "$d" && "$JAR" xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && "$JAR" xf "$j"); fi
  done
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    # AARs are built with aapt2; make their res digestible for aapt 1 (framework-res of API 29):
    # drop -v30+ folders (they use API 31 framework resources), <id name=".."/> -> <item type="id">,
    # no format= on re-declared android: attrs, forward "@id/x" refs -> "@+id/x", % in <dimen>.
    rm -rf "$d"/res/*-v3[0-9]
    find "$d/res" -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages "${P#:}" \
  -J "$T/r" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.welvara.usyc
EOT
