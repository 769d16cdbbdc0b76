#!/usr/bin/env bash
# Debian's aapt makes R and the resource package that Robolectric loads, from the app's resources
# and those of the AARs (Compose UI, activity, core, lifecycle, ... tag their views with their own
# R.id values). Each AAR's res/ is copied once into <aars>/res/<name>, its <id name=".."/> entries
# written as <item type="id" .../> (the form this aapt reads) and android:lStar (a newer framework
# attribute than the framework-res here has) left out. R is made for the app's packages and for the
# package of every AAR that has an R.txt.
#   aapt.sh <aars dir> <manifest> <res> <framework-res.apk> <R source dir> <resources.ap_>
set -euo pipefail
aars=$1 manifest=$2 res=$3 framework=$4 rdir=$5 apk=$6

sources=(-S "$res")
packages=com.valmeria.karaoke.smc:com.valmeria.kca
for f in "$aars"/*.aar; do
  name=$(basename "$f" .aar)
  out="$aars/res/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -qo "$f" 'res/*' AndroidManifest.xml R.txt -d "$out" 2>/dev/null || true
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
    fi
  fi
  [ -s "$out/R.txt" ] || continue
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)"
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    sources+=(-S "$out/res")
  fi
done

mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M "$manifest" "${sources[@]}" -I "$framework" \
  -J "$rdir" --extra-packages "$packages" -F "$apk"
