#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1/aar and makes R and the resource package with
# Debian's aapt. The support library's classes go to $1/classes, androidx.test's to $1/test-libs.
set -euo pipefail
out=$1
res=() extra=()
mkdir -p "$out/classes" "$out/test-libs" "$out/generated-sources/r"
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case $(basename "$aar") in
        androidx.test*) dest=$out/test-libs ;;
        *) dest=$out/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
    [ "$dest" = "$out/classes" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$out/pravilajizni.ap_"
