#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/: unpacks the AARs that copy-dependencies left in
# aar/main and aar/test, puts their classes on the class paths, makes R with aapt and writes the
# test_config.properties through which Robolectric finds the app.
# Arguments: the project's folder, framework-res.apk.
set -e
base=$1
res=(); pkgs=()
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  mkdir -p $out
  for aar in aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; mkdir -p $d; unzip -qo $aar -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
    if [ $scope = main ] && [ -d $d/res ]; then
      res+=(-S $d/res); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
    fi
  done
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M $base/src/main/AndroidManifest.xml -I $2 \
  -S $base/src/main/res "${res[@]}" --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $base/src/main/AndroidManifest.xml $PWD/resources.ap_ com.allario.tech.braintraining \
  > test-classes/com/android/tools/test_config.properties
