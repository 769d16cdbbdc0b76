#!/usr/bin/env bash
# Unpacks each AAR in target/aars (its classes.jar, libs/ and res/), then runs Debian's aapt over
# the app's res and every AAR's res, making R for the app's packages and for each library
# package (AARs ship no R class), and the resource package that Robolectric loads.
# Usage: android-resources.sh <aar dir> <basedir> <framework-res.apk> <R source dir> <resource apk>
set -euo pipefail
aars=$1 base=$2 framework=$3 rdir=$4 apk=$5
cd "$aars"
mkdir -p jars libres "$rdir"
res_args=(-S "$base/src/main/res")
packages=com.valmeria.karaoke.smc:com.valmeria.kca
for f in *.aar; do
  name=${f%.aar}
  if [ ! -d "jars/$name" ]; then
    mkdir -p "jars/$name" "libres/$name"
    unzip -qo "$f" classes.jar 'libs/*.jar' -d "jars/$name" 2>/dev/null || true
    unzip -qo "$f" 'res/*' AndroidManifest.xml -d "libres/$name" 2>/dev/null || true
    # aapt2's <id name=".."/> shorthand in the form aapt reads, and no android:lStar, which the
    # framework that aapt links against (API 29) lacks
    find "libres/$name" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
  fi
  if [ -d "libres/$name/res" ] && [ -n "$(ls -A "libres/$name/res")" ]; then
    res_args+=(-S "$aars/libres/$name/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "libres/$name/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$rdir" --extra-packages "$packages" -F "$apk"
