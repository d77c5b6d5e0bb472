#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class paths, makes R and the resource apk with aapt,
# and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd target
res=()
packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    case $aar in
        aar/androidx.test.*) out=test-classes ;;  # Robolectric's own AARs, for the tests only
        *) out=classes
           if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
           packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)") ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*'; fi
    done
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.garvolix.app
PROPS
