#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes or target/test-classes) and makes R
# for the app and every library package with aapt, plus Robolectric's test_config.properties.
set -euo pipefail
framework="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
target="$top/target"
work="$target/aars"
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()

unpack() { # list-file destination
    [ -f "$1" ] || return 0
    local list
    list="$(cat "$1"; echo)"
    IFS=':' read -ra aars <<< "$(echo "$list" | tr -d '\n')"
    for aar in "${aars[@]}"; do
        [ -n "$aar" ] || continue
        local name dir
        name="$(basename "$aar" .aar)"
        dir="$work/$name"
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            local entries
            entries="$(unzip -Z1 "$jar")"
            if grep -qv '^META-INF/' <<< "$entries"; then
                if grep -q '^META-INF/' <<< "$entries"; then
                    unzip -q -o "$jar" -d "$2" -x "META-INF/*"
                else
                    unzip -q -o "$jar" -d "$2"
                fi
            fi
        done
        if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
            [ -d "$dir/res" ] || mkdir -p "$dir/res"
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}

unpack "$target/aars-main.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"

extra="$(IFS=':'; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" \
    "${res_args[@]}" -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalmerel.mintcoins
PROPS
