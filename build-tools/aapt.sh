#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:
#   bash build-tools/aapt.sh <target dir> <aapt -I jar/apk> <app package> [extra app packages, ':'-separated]
# 1. unzip every AAR that maven-dependency-plugin copied to target/aar-files/ into target/aar/<name>/
# 2. unzip each AAR's classes.jar (+ libs/*.jar) into target/classes, which is on the class path of
#    kotlinc, javac and surefire
# 3. aar-res-fix.py: make each AAR's res/ acceptable to Debian's aapt (v1) -> target/aar-res/<name>/
# 4. aapt: app res + all AAR res -> target/resources.ap_ (binary resources APK) + target/R.txt
# 5. r-gen.py: R.java for the app package (full), extra app packages and every AAR package (thin)
set -euo pipefail
TARGET=${1:?target dir}
FRAMEWORK_RES=${2:-/usr/share/android-framework-res/framework-res.apk}  # aapt -I
APP_PACKAGE=${3:-com.example.app}
APP_EXTRA_PACKAGES=${4:-}          # extra app R packages, ':'-separated
BASEDIR=$(cd "$TARGET/.." && pwd)

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing" >&2; exit 1; }

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

AARS=$TARGET/aar
CLASSES=$TARGET/classes
shopt -s nullglob
# a different set of AARs than last time: drop everything derived from the old set,
# including target/classes (library classes were unzipped there; kotlinc/javac refill it).
FP=$(cd "$TARGET/aar-files" && md5sum ./*.aar | md5sum | cut -d' ' -f1)
if [ "$(cat "$AARS/.fingerprint" 2>/dev/null)" != "$FP" ]; then
  rm -rf "$AARS" "$TARGET/aar-res" "$CLASSES"
fi
mkdir -p "$AARS" "$CLASSES"
for f in "$TARGET"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$AARS/$name
  if [ ! -f "$dir/.stamp" ] || [ "$f" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"
    extract "$f" "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && extract "$(cd "$(dirname "$j")" && pwd)/$(basename "$j")" "$CLASSES"
    done
    touch "$dir/.stamp"
  fi
done
rm -rf "$CLASSES/META-INF/MANIFEST.MF"
echo "$FP" > "$AARS/.fingerprint"

# library res dirs + packages (only AARs that declare resources get an R class)
RES_ARGS=()
PACKAGES=$APP_EXTRA_PACKAGES
for dir in "$AARS"/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    name=$(basename "$dir")
    fixed=$TARGET/aar-res/$name
    if [ ! -d "$fixed" ] || [ "$dir/.stamp" -nt "$fixed" ]; then
      python3 "$BASEDIR/build-tools/aar-res-fix.py" "$dir/res" "$fixed"
    fi
    RES_ARGS+=(-S "$fixed")
  fi
  if [ -s "$dir/R.txt" ] || { [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
  fi
done

# merged assets: app assets + every AAR's assets
ASSETS=$TARGET/merged-assets
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for a in "$AARS"/*/assets; do cp -r "$a"/. "$ASSETS"/; done
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets"/. "$ASSETS"/

GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN" "$TARGET/aapt-r"; mkdir -p "$GEN" "$TARGET/aapt-r"
# -S: first match wins, so the app's res comes first, then the libraries'.
# aapt's own R.java (target/aapt-r) is not used: r-gen.py writes the R classes from R.txt.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  -A "$ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$TARGET/aapt-r" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
python3 "$BASEDIR/build-tools/r-gen.py" "$TARGET/R.txt" "$GEN" "$APP_PACKAGE" ${PACKAGES//:/ }
echo "aapt: $(du -h "$TARGET/resources.ap_" | cut -f1) resources.ap_ linked against $FRAMEWORK_RES"
