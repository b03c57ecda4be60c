#!/usr/bin/env bash
# Compiles the app's res/ merged with the res/ of every AAR into a resources apk + R.java, with Debian's aapt (1)
# against the API 29 framework-res.apk, and writes Robolectric's com/android/tools/test_config.properties.
#
# Usage: aapt.sh AAR_LIST BASEDIR BUILD_DIR APP_PACKAGE [aapt|aapt2]
#   AAR_LIST     paths of the .aar files separated by ':' in Maven's dependency order (dependency:build-classpath)
#   BASEDIR      module directory (holds src/main/AndroidManifest.xml, src/main/res, optional src/main/assets)
#   BUILD_DIR    ${project.build.directory}
#   APP_PACKAGE  the app's package (android_custom_package for Robolectric)
#   TOOL         aapt (default: Debian's aapt 1) or aapt2 (Debian's aapt2, same package; also knows res/navigation)
set -euo pipefail
aar_list=$1; basedir=$2; build=$3; app_package=$4; tool=${5:-aapt}

FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

work="$build/aapt"
gen="$build/generated-sources/aapt"
rm -rf "$work" "$gen"; mkdir -p "$work/libs" "$work/assets" "$gen"

res_args=(-S "$basedir/src/main/res")
declare -A rtxt   # library package -> its R.txt files
i=0
mapfile -t aars < <(tr ':' '\n' < "$aar_list")
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  i=$((i+1))
  d="$work/libs/$(printf '%03d' $i)-$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ "$tool" = aapt ]; then
      # aapt 1 predates two forms that newer AARs use in values*/*.xml:
      #  - <id name="x"/> (lifecycle 2.x, savedstate 1.x): rewrite to <item type="id" name="x"/>
      #  - <attr format="..." name="android:x"/> inside a declare-styleable (constraintlayout 2.x): aapt 1 takes it
      #    for a second definition of the framework attribute ("has already been defined"); drop the format
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$work/assets/"; fi
  # every library whose R.txt is not empty gets its own R class (same ids as the app's)
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then rtxt[$pkg]+="$d/R.txt "; fi
  fi
done
if [ -d "$basedir/src/main/assets" ]; then cp -r "$basedir/src/main/assets/." "$work/assets/"; fi
if [ "$tool" = aapt ]; then
  # aapt 1 rejects a forward reference "@id/x" to an id that is only created later by "@+id/x" (aapt2 accepts it;
  # material's and the app's layouts do it): declare every id named anywhere in a generated values file, added last.
  mkdir -p "$work/ids/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    for ((k=1; k<${#res_args[@]}; k+=2)); do
      find "${res_args[$k]}" -name '*.xml' ! -path '*/values*' -print0
    done | xargs -0 -r grep -ohE '"@\+?id/[A-Za-z0-9_.]+"' | sed -E 's#"@\+?id/([^"]+)"#\1#' | sort -u |
      while read -r id; do echo "  <item type=\"id\" name=\"$id\"/>"; done
    echo '</resources>'
  } > "$work/ids/values/ids.xml"
  res_args+=(-S "$work/ids")

  # -S order = priority: the app's res first, then the AARs in Maven's order (nearest dependency first)
  aapt package -f -m \
    --auto-add-overlay \
    --non-constant-id \
    --no-version-vectors \
    -M "$basedir/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" \
    "${res_args[@]}" \
    -A "$work/assets" \
    -J "$gen" \
    --output-text-symbols "$work" \
    -F "$work/resources.ap_"
else
  # aapt2: compile every res dir, then link; for -R, later overlays win, so the lowest priority comes first
  mkdir -p "$work/flat"
  overlays=()
  for ((k=${#res_args[@]}-1; k>=1; k-=2)); do
    z="$work/flat/$(printf '%03d' $k).zip"
    aapt2 compile --dir "${res_args[$k]}" -o "$z"
    overlays+=(-R "$z")
  done
  aapt2 link \
    -I "$FRAMEWORK_RES" \
    --manifest "$basedir/src/main/AndroidManifest.xml" \
    "${overlays[@]}" \
    --auto-add-overlay \
    --non-final-ids \
    -A "$work/assets" \
    --java "$gen" \
    --output-text-symbols "$work/R.txt" \
    -o "$work/resources.ap_"
fi

# one R class per library package, holding the library's own symbols (its R.txt) with the app's ids
for pkg in "${!rtxt[@]}"; do
  out="$gen/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -f "$(dirname "$0")/rtxt2java.awk" "$work/R.txt" ${rtxt[$pkg]} > "$out"
done

# Robolectric (binary resources mode) reads this from the test class path
props="$build/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$props"
cat > "$props/test_config.properties" <<PROPS
android_resource_apk=$work/resources.ap_
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_merged_assets=$work/assets
android_custom_package=$app_package
PROPS
echo "$tool: $((${#res_args[@]}/2)) res dirs, ${#rtxt[@]} library R classes, apk $(stat -c %s "$work/resources.ap_") bytes"
