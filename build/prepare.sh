#!/usr/bin/env bash
# Prepares the build: fetches and unpacks the AARs (build/aars.xml) into target/aar-classes.jar,
# compiles the resources with Debian's aapt into R and target/resources.ap_, builds the native
# stand-in (stubs/native), copies src/main/java
# less the files in build/left-out.txt into target/included-src, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; rm -rf $T/classes $T/included-src $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/included-src
mvn -q -B -f build/aars.xml initialize
S=(-S src/main/res); pk=()
fresh=0
for a in $T/aars/*.aar; do d=$T/aar/$(basename $a .aar)
  if [ ! -d $d ]; then fresh=1; mkdir -p $d; unzip -qo $a -d $d
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes -x "META-INF/MANIFEST.MF" 2>/dev/null || true; fi
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
if [ $fresh = 1 ]; then rm -f $T/aar-classes.jar; (cd $T/aar-classes && zip -qr ../aar-classes.jar .); python3 build/fix-res.py "${S[@]:2}"; fi
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
bash stubs/native/build.sh
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxF -f ../../../build/left-out.txt \
  | xargs -r -d '\n' cp --parents -t ../../../$T/included-src)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ellato
P
