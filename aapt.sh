#!/bin/bash
# Puts the classes of the support-library AARs on the class paths and makes R with one aapt run.
set -e
shopt -s nullglob
cd "$(dirname "$0")/target"
mkdir -p unpacked generated-sources/r
res=()
for aar in aar/*.aar aar-test/*.aar; do
  dir=unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  out=classes; [[ $aar == aar-test/* ]] && out=test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [[ $aar == aar/* && -d $dir/res ]] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.apk \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout
