#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs that it copied to target/aar, puts their classes
# in target/classes, and links the app's manifest, resources and assets with Debian's aapt into
# target/app.apk, writing R.java for the app and for each library that has resources.
set -e
out=target
mkdir -p $out/classes $out/generated-sources/r
res=()
packages=()
for aar in $out/aar/*.aar; do
  dir=$out/aar-unpacked/$(basename $aar .aar)
  rm -rf $dir && mkdir -p $dir && unzip -qo $aar -d $dir
  if [ -f $dir/classes.jar ]; then unzip -qo $dir/classes.jar -d $out/classes; fi
  if [ -n "$(ls -A $dir/res 2>/dev/null)" ]; then
    res+=(-S $dir/res)
    packages+=($(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F $out/app.apk -J $out/generated-sources/r --extra-packages $(IFS=:; echo "${packages[*]}")
