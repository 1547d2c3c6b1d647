# Maven's generate-sources step: AAR classes, ratingdialog moved to androidx, R and resources.
set -e
t=$PWD/target; res=(); pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
  res+=(-S $d/res); pkgs+=($(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2))
done
perl -0777 -pi -e '$o = 10; $r = substr $_, 0, 10;
  for ($i = 1; $i < unpack "n", substr $_, 8, 2; $i++) {
    $k = ord substr $_, $o, 1;
    if ($k == 1) {
      $s = substr $_, $o + 3, unpack "n", substr $_, $o + 1, 2; $o += 3 + length $s;
      $s =~ s#android/support/v7/app#androidx/appcompat/app#g; $s =~ s#android/support/v4/(content|graphics)#androidx/core/$1#g;
      $r .= pack("Cn", 1, length $s) . $s; next;
    }
    $l = {7, 3, 8, 3, 16, 3, 15, 4, 5, 9, 6, 9}->{$k} || 5; $r .= substr $_, $o, $l; $o += $l; $i++ if $l == 9;
  }
  $_ = $r . substr $_, $o' $t/classes/com/codemybrainsout/ratingdialog/RatingDialog.class
mkdir -p $t/gen $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -J $t/gen -F $t/res.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}")
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bravitor.malayalammagazines\n' \
  $t/res.apk $PWD/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
