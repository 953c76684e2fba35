#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#
# In:  target/aar-deps/main/*.aar  compile+runtime AARs (maven-dependency-plugin copy-dependencies)
#      target/aar-deps/test/*.aar  test-only AARs (androidx.test:monitor etc., brought by Robolectric)
# Out: target/aar/<file>/                      each AAR unpacked (res/, AndroidManifest.xml, R.txt, classes.jar)
#      target/classes/                         classes of the main AARs: javac and surefire both see them there
#      target/test-classes/                    classes of the test-only AARs
#      target/generated-sources/r/             R.java for the app package and for every AAR package that has resources
#      target/resources.ap_                    aapt's resource APK (resources.arsc + binary manifest) for Robolectric
#      target/test-classes/com/android/tools/test_config.properties  tells Robolectric where all that is
set -euo pipefail

basedir=${1:?usage: android-resources.sh BASEDIR APP_PACKAGE [FRAMEWORK_RES_APK [EXTRA_PACKAGES]]}
app_package=${2:?app package}
framework_res=${3:-/usr/share/android-framework-res/framework-res.apk}
extra_packages=${4:-}   # packages of the app's own libraries whose resources live in src/main/res too
aapt=${AAPT:-aapt}

t=$basedir/target
manifest=$basedir/src/main/AndroidManifest.xml

command -v "$aapt" >/dev/null || { echo "android-resources.sh: '$aapt' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "android-resources.sh: $framework_res missing: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_to() {  # unzip_to ARCHIVE DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# AAR values written by AGP's merger/aapt2 that aapt v1 rejects:
#  <id name="x"/>                            -> <item type="id" name="x"/>
#  <attr format="f" name="android:y"/> in a declare-styleable (a format on a framework attr) -> <attr name="android:y"/>
#  "@id/x" in a layout before the view that declares "@+id/x" (a forward reference) -> "@+id/x"
normalize_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*/*.xml' -type f -exec sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -path '*/layout*/*.xml' -type f -exec sed -i -e 's#="@id/#="@+id/#g' {} +
}

res_args=(-S "$basedir/src/main/res")
declare -A lib_rtxts=()   # package -> R.txt files of the AARs with that package
for scope in main test; do
  [ "$scope" = main ] && classes=$t/classes || classes=$t/test-classes
  mkdir -p "$classes"
  for aar in "$t/aar-deps/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar/$(basename "$aar" .aar)
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; unzip_to "$aar" "$dir"
      normalize_res "$dir/res"; touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$classes"
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    if [ "$scope" = main ] && [ -s "$dir/R.txt" ]; then   # the AAR has resources, so its classes use <package>.R
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      lib_rtxts[$pkg]="${lib_rtxts[$pkg]:-} $dir/R.txt"
    fi
  done
done

assets=(); [ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")

gen=$t/generated-sources/r
rm -rf "$gen" "$t/aapt"; mkdir -p "$gen" "$t/aapt"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors ${extra_packages:+--extra-packages "$extra_packages"} \
  -M "$manifest" -I "$framework_res" "${res_args[@]}" "${assets[@]}" \
  -J "$gen" --output-text-symbols "$t/aapt" -F "$t/resources.ap_"

# R.java of each library package: only its own symbols (as AGP does), with the app's ids.
# (aapt's --extra-packages would instead write the whole app R, ~2 MB, into every package:
#  it is used only for EXTRA_PACKAGES, the app's own libraries.)
for pkg in "${!lib_rtxts[@]}"; do
  [ "$pkg" = "$app_package" ] && continue
  out=$gen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086  # the list of R.txt files is split on purpose
  awk -v pkg="$pkg" -f "$basedir/tools/r-java.awk" "$t/aapt/R.txt" ${lib_rtxts[$pkg]} > "$out"
done

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$app_package
PROPS
