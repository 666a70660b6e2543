"""Makes what the Android build tools would: R classes and the resources package from
src/main/res and the libraries' res (Debian's aapt), BuildConfig, the protobuf-lite classes from
src/main/proto (protoc), and the test_config.properties through which Robolectric loads them.

Usage: generate.py ROOT TARGET HTTP_LOG_LEVEL
"""
import glob, os, re, subprocess, sys

root, target, log_level = sys.argv[1:4]
package = 'com.dradetro.collective.app'
gen = os.path.join(target, 'generated-sources', 'android')
os.makedirs(gen, exist_ok=True)
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
libs = os.path.join(root, 'android-libs', 'target', 'aar-res')
apk = os.path.join(target, 'resources.ap_')

command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', apk,
           '-S', os.path.join(root, 'src', 'main', 'res')]
for res in sorted(glob.glob(os.path.join(libs, '*', 'res'))):
    command += ['-S', res]
with open(os.path.join(libs, 'packages.txt')) as f:
    command += ['--extra-packages', f.read().strip()]
subprocess.run(command, check=True)

# aapt knows no android:lStar (the libraries' res lost it); androidx.core reads this one field.
core_r = os.path.join(gen, 'androidx', 'core', 'R.java')
with open(core_r) as f:
    text = f.read()
lstar = re.search(r'int ColorStateListItem_lStar\s*=\s*(\d+);', text).group(1)
with open(core_r, 'w') as f:
    f.write(text.replace('public static final class styleable {\n', 'public static final class styleable {\n'
                         '    public static final int ColorStateListItem_android_lStar = %s;\n' % lstar, 1))

with open(os.path.join(gen, *package.split('.'), 'BuildConfig.java'), 'w') as f:
    f.write('package %s;\n\npublic final class BuildConfig {\n'
            '  public static final String APPLICATION_ID = "%s";\n'
            '  public static final okhttp3.logging.HttpLoggingInterceptor.Level HTTP_LOG_LEVEL =\n'
            '      okhttp3.logging.HttpLoggingInterceptor.Level.%s;\n}\n' % (package, package, log_level))

proto = os.path.join(root, 'src', 'main', 'proto')
protos = glob.glob(os.path.join(proto, '*.proto'))
if protos:
    subprocess.run(['protoc', '--java_out=lite:' + gen, '-I', proto] + protos, check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
            % (apk, manifest, package))
