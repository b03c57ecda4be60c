#!/usr/bin/env bash
# Usage: merge-aar-classes.sh LIST_FILE DEST_DIR WORK_DIR
# LIST_FILE: paths of .aar files separated by ':' (written by dependency:build-classpath).
# Unzips classes.jar and libs/*.jar of every AAR into DEST_DIR (a class-file tree that maven-jar-plugin then packs).
set -euo pipefail
list_file=$1; dest=$2; work=$3
mkdir -p "$dest"; rm -rf "$work"; mkdir -p "$work"
[ -s "$list_file" ] || { echo "merge-aar-classes: no AARs in $list_file"; exit 0; }
n=0
mapfile -t aars < <(tr ':' '\n' < "$list_file")
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$work/$name"; mkdir -p "$d"
  # an AAR may lack classes.jar (resource-only) or libs/: unzip exits 11 when nothing matched
  unzip -qqo "$aar" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class' 2>/dev/null || [ $? -eq 11 ]
  done
  n=$((n+1))
done
# the same entry in two AARs would be overwritten silently by the later one: report it
dups=$(for j in "$work"/*/classes.jar "$work"/*/libs/*.jar; do if [ -f "$j" ]; then unzip -Z1 "$j"; fi; done |
       grep -v -e '/$' -e '^META-INF/MANIFEST.MF$' -e 'module-info.class$' | sort | uniq -d || true)
if [ -n "$dups" ]; then
  echo "merge-aar-classes: WARNING: $(echo "$dups" | wc -l) entries occur in more than one AAR, e.g.:"
  echo "$dups" | head -5 | sed 's/^/  /'
fi
echo "merge-aar-classes: merged the classes of $n AARs into $dest"
