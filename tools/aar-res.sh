#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their
# resources are compiled with the app's by Debian's aapt into R.java (app and library packages)
# and target/resources.ap_, which Robolectric loads through test_config.properties.
set -e; cd "$(dirname "$0")/.."
rm -rf target/aar-x target/generated-sources/r
mkdir -p target/aar-x target/generated-sources/r target/classes/com/android/tools
S=(); P=()
for a in target/aar/*.aar; do
  n=target/aar-x/$(basename "$a" .aar); mkdir -p "$n"; unzip -q -o "$a" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -q -o "$n/classes.jar" -d target/classes
  if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ]; then
    # aapt v1 rejects <id name="x"/> inside values files
    find "$n/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    S+=(-S "$n/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): classes only
mkdir -p target/test-classes
for a in target/aar-test/*.aar; do
  [ -f "target/aar/$(basename "$a")" ] && continue
  unzip -q -o -p "$a" classes.jar > target/aar-x/test.jar && unzip -q -o target/aar-x/test.jar -d target/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
cat > target/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.xx.specialguests
P
