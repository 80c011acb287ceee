#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources): puts the AARs' classes on the class path and
# compiles the app's resources with every AAR's resources through Debian's aapt, which also writes
# the libraries' R classes. It hands Robolectric the resource apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/tmp" "$T/assets"
mkdir -p "$T/aar-x" "$T/tmp" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

res_args=() packages=()
for aar in "$T"/aars-all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  # AARs of test scope alone go to the test class path
  out="$T/classes"; [[ -f "$T/aars/$name.aar" ]] || out="$T/test-classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$out"
  done
  [[ $out == "$T/classes" && -d $dir/res ]] || continue
  # aapt v1 reads neither <id name="x"/> nor android:lStar (API 31)
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/android:lStar/d' {} +
  res_args+=(-S "$dir/res")
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/generated-sources/aapt" -F "$T/resources.apk"
# The app's own R.java is committed, with ids pinned by res/values/public.xml
rm -f "$T/generated-sources/aapt/com/dorvoto/inventory2022/R.java"
# ContextCompat reads ColorStateListItem_android_lStar, dropped above: point it at lStar's index
find "$T/generated-sources/aapt" -name R.java -exec sed -i \
  's#^\([[:space:]]*\)public static \(final \)\?int ColorStateListItem_lStar\s*=\s*\([0-9]*\);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.dorvoto.inventory2022
PROPS
