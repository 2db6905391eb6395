#!/usr/bin/env bash
# Compile check for work in progress: builds every source (ignoring left-out.txt) into /tmp/<name>-target and
# writes the compiler errors to /tmp/<name>-target/kotlinc.log and javac.log. Usage: bash tools/check.sh NAME
set -uo pipefail
cd "$(dirname "$0")/.."
T=/tmp/${1:?name}-target
LEFT_OUT=/dev/null ALLOW_AAPT_FAIL=1 mvn -q -o -DbuildDirectory="$T" generate-sources > "$T.prepare.log" 2>&1 || { tail -30 "$T.prepare.log"; exit 1; }
grep -i error "$T.prepare.log" | head -20
KCP=$(find ~/.m2/repository/org/jetbrains/kotlin/kotlin-compiler-embeddable/1.7.21 ~/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/1.7.21 \
  ~/.m2/repository/org/jetbrains/kotlin/kotlin-script-runtime/1.7.21 ~/.m2/repository/org/jetbrains/kotlin/kotlin-reflect/1.7.21 \
  ~/.m2/repository/org/jetbrains/kotlin/kotlin-daemon-embeddable/1.7.21 ~/.m2/repository/org/jetbrains/intellij/deps/trove4j \
  ~/.m2/repository/net/java/dev/jna/jna/5.6.0 ~/.m2/repository/org/jetbrains/annotations/13.0 -name '*.jar' | paste -sd:)
java -Xmx5g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @"$T/kotlinc.args" > "$T/kotlinc.log" 2>&1
echo "kotlinc exit $? : $(grep -c '^error\|: error:' "$T/kotlinc.log") errors in $T/kotlinc.log"
cp -r "$T/kotlin-classes/." "$T/classes/" 2>/dev/null
bash tools/javac.sh "$T" > "$T/javac.log" 2>&1
echo "javac exit $? : $(grep -c ': error:' "$T/javac.log") errors in $T/javac.log"
