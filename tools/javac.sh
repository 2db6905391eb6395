#!/usr/bin/env bash
# Compiles the Java sources after kotlinc, with the Kotlin classes on the classpath.
set -euo pipefail
T=$1
[ -s "$T/java-sources.txt" ] || exit 0
javac -d "$T/classes" -cp "$(cat "$T/javac-classpath.txt")" --release 8 -proc:none -nowarn -encoding UTF-8 \
  -Xmaxerrs 100000 -Xlint:none @"$T/java-sources.txt"
