SHELL = bash
T = target
ids = grep -o 'int [A-Za-z_]* *= *0x[0-9a-f]*' $1 | tr -d ' ' | sort

all:
	mkdir -p $T/classes $T/gen
	javac -d $T/classes src/main/java/com/soltanix/lineway/*.java
	aapt2 compile --dir src/main/res -o $T/res.zip
	aapt2 link --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
	  --java $T/gen -o $T/lineway.ap_ $T/res.zip

test: all
	diff <($(call ids,src/main/java/com/soltanix/lineway/R.java)) <($(call ids,$T/gen/com/soltanix/lineway/R.java))
	b=$$(javap -constants -cp $T/classes com.soltanix.lineway.BuildConfig); v() { sed -n "s/.* $$1 = \"\?\([^\"]*\)\"\?;/\1/p" <<<"$$b"; }; \
	aapt2 dump badging $T/lineway.ap_ | grep -F "package: name='$$(v APPLICATION_ID)' versionCode='$$(v VERSION_CODE)' versionName='$$(v VERSION_NAME)'"
	@echo "test: 2 passed, 0 failed"

.PHONY: all test
