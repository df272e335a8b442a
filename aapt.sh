#!/bin/bash
# Build step that Maven runs in generate-sources, after copying the AARs to target/aar. Maven puts no
# AAR on a class path, so this takes their classes out (the app's into target/classes, the test
# host's into target/test-classes), then has Debian's aapt compile the app's resources with the
# libraries' into target/app.apk and make R for the app and each library package into target/gen.
# Last it writes the file through which Robolectric finds the manifest and that resource file.
set -e
cd "$(dirname "$0")"
base=$PWD
cd target
rm -rf aar-parts gen
mkdir -p gen classes test-classes/com/android/tools
res=()
packages=()
for aar in aar/*.aar; do
    parts=aar-parts/$(basename "$aar" .aar)
    mkdir -p "$parts"
    unzip -qo "$aar" -d "$parts"
    case $aar in aar/androidx.test.*) out=test-classes ;; *) out=classes ;; esac
    for jar in "$parts"/classes.jar "$parts"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$parts/res" ]; then res+=(-S "$parts/res"); fi
    if [ -s "$parts/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$parts/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J gen -F app.apk
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/app.apk
android_custom_package=org.fenlemex.galaxynewsradio
EOF
