#!/usr/bin/env bash
# Android build step for Maven: unpacks the AAR dependencies listed by maven-dependency-plugin
# (their classes into the class path), then makes R and the resource apk with Debian's aapt and
# tells Robolectric where they are. Usage: build/android.sh <build dir>
set -euo pipefail
out=$(cd "$1" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aars" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

# unpack AAR_FILE CLASS_DIR: its classes.jar and libs/*.jar go into CLASS_DIR
unpack() {
    # named with the folder above the artifact's: android.arch core/runtime and lifecycle/runtime
    # are both runtime-1.1.1.aar
    local dir="$out/aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)"
    if [ ! -e "$dir/.done-$(basename "$2")" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        touch "$dir/.done-$(basename "$2")"
    fi
    echo "$dir"
}

res_args=()
packages=()
IFS=: read -r -a main_aars < "$out/aar-main.txt" || true
for aar in "${main_aars[@]}"; do
    [ -n "$aar" ] || continue
    dir=$(unpack "$aar" "$out/classes")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
IFS=: read -r -a test_aars < "$out/aar-test.txt" || true
for aar in "${test_aars[@]}"; do
    [ -n "$aar" ] || continue
    printf '%s\n' "${main_aars[@]}" | grep -qxF "$aar" && continue
    unpack "$aar" "$out/test-classes" > /dev/null
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
# The app's res goes first: with several -S the first wins.
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -J "$out/generated-sources/r" --extra-packages "$extra" \
    -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.brabevel.smartboard
EOF
