#!/usr/bin/env bash
# Copies the app's sources less the files that have not joined the build yet (or stay out for good).
# Usage: join-sources.sh SRC_DIR EXCLUDE_LIST DEST_DIR
#   EXCLUDE_LIST  one path per line, relative to SRC_DIR; '#' starts a comment; a directory excludes all below it
set -euo pipefail
src=$1; list=$2; dest=$3
rm -rf "$dest"; mkdir -p "$dest"
cp -r "$src/." "$dest/"
n=0
while IFS= read -r line || [ -n "$line" ]; do
  path=${line%%#*}; path=$(echo "$path" | xargs)
  [ -n "$path" ] || continue
  [ -e "$dest/$path" ] || { echo "join-sources: $path is not in $src" >&2; exit 1; }
  rm -rf "${dest:?}/$path"; n=$((n+1))
done < "$list"
echo "join-sources: $(find "$dest" -name '*.kt' -o -name '*.java' | wc -l) files joined, $n paths left out"
