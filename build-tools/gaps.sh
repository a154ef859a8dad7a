#!/usr/bin/env bash
# Compiles the whole tree, the files of excluded-sources.txt included, and prints every error of
# both languages with its file: the list of gaps. Kotlin first (it reads the Java sources too); then
# javac over all Java files, which sees no Kotlin class where Kotlin did not compile.
# Usage: build-tools/gaps.sh > gaps.txt   (BUILD_SUFFIX=-NAME: a build dir of its own)
cd "$(dirname "$0")/.." || exit 1
all="-Dexcluded.sources=/dev/null -Djava.failOnError=false -Dbuild.suffix=${BUILD_SUFFIX:-}"
{ mvn -q compile $all; mvn -q compile $all -Dkotlin.phase=none; } 2>&1 \
  | grep -E '\.(java|kt)\b' | sed -e 's#\x1b\[[0-9;]*m##g' -e "s#$PWD/app/target${BUILD_SUFFIX:-}/build-src/##" | sort -u
