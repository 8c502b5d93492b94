#!/usr/bin/env bash
# Copies src/main/java to target/src, less the files that build/excluded.txt names (one path a line,
# relative to src/main/java; lines starting with # are comments). Those files don't compile yet.
set -euo pipefail
cd "$(dirname "$0")/.."
# target/classes goes too, so that no class of an earlier build stands in for a file left out now
rm -rf target/src target/classes; mkdir -p target/src
cp -a src/main/java/. target/src/
{ grep -v '^\s*#' build/excluded.txt || true; } | sed '/^\s*$/d' | (cd target/src && xargs -r rm -f --)
