#!/usr/bin/env bash
# Builds the stand-in of the native library "androidbridge" (see androidbridge.c) into
# target/native/libandroidbridge.so. Load it by putting that folder on java.library.path
# (-Djava.library.path=target/native); the SDK loads it as System.loadLibrary("androidbridge").
set -euo pipefail
cd "$(dirname "$0")/../.."
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac || command -v java)")")")}
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/linux" \
  -o target/native/libandroidbridge.so stubs/native/androidbridge.c
