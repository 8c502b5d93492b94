#!/usr/bin/env bash
# Rebuilds build/excluded.txt: compiles, adds every file with a compile error to the list, and
# repeats until the build compiles. Start it from an empty list (: > build/excluded.txt) after a
# change, since it only adds. Run from the project's root; MVN_FLAGS=-o builds offline.
set -u
root=$(pwd)
log=$(mktemp)
for i in $(seq 1 40); do
  mvn ${MVN_FLAGS:-} -q compile > "$log" 2>&1 && { echo "compiles after $i rounds; excluded: $(grep -vc '^#' build/excluded.txt)"; exit 0; }
  new=$( { grep -oE "file://$root/target/src/[^:]+" "$log" | sed "s#file://$root/target/src/##";
           grep -oE "$root/target/src/[^:]+\.java:\[" "$log" | sed "s#$root/target/src/##; s#:\[##"; } | sort -u)
  if [ -z "$new" ]; then echo "build fails with no file to exclude:"; grep -E 'ERROR' "$log" | head -20; exit 1; fi
  echo "round $i: excluding $(echo "$new" | wc -l) more"
  echo "$new" >> build/excluded.txt
  sort -u -o build/excluded.txt build/excluded.txt
done
