"""Turns the AARs in TARGET/aars into what a plain Maven build can use.

Each AAR's classes.jar and libs/*.jar go into TARGET/classes (this module's jar); its res/ goes into
TARGET/aar-res/NAME/res, rewritten where Debian's aapt rejects what newer tools accept; the
packages of all AARs go into TARGET/aar-res/packages.txt, so aapt makes an R class for each.
"""
import glob, os, re, shutil, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')
res_root = os.path.join(target, 'aar-res')
shutil.rmtree(res_root, ignore_errors=True)
os.makedirs(res_root)


def copy_jar(data):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|MF)$', name):
                continue
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            mode = 'ab' if name.startswith('META-INF/services/') else 'wb'
            with open(path, mode) as out:
                out.write(jar.read(entry))


def rewrite(path, values):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    if values:
        text = re.sub(r'<id (name="[^"]*")\s*/>', r'<item type="id" \1/>', text)
        text = re.sub(r'<id (name="[^"]*")\s*>\s*</id>', r'<item type="id" \1/>', text)
        text = re.sub(r'<dimen (name="[^"]*")>([^<]*%)</dimen>', r'<item type="dimen" \1>\2</item>', text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)

        def styleable(match):
            seen = set()

            def attr(m):
                name = m.group(1)
                if name in seen:
                    return ''
                seen.add(name)
                return '<attr name="%s"/>' % name
            return re.sub(r'<attr [^>]*?name="(android:[^"]+)"[^>]*?/>', attr, match.group(0))
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    else:
        text = re.sub(r'(?<![\w:+])@id/', '@+id/', text)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


packages = []
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', entry):
                with z.open(entry) as data:
                    copy_jar(data)
            elif entry.startswith('res/') and not entry.endswith('/'):
                folder = entry.split('/')[1]
                level = re.search(r'-v(\d+)$', folder)
                if level and int(level.group(1)) >= 30:
                    continue
                z.extract(entry, os.path.join(res_root, name))
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        if package not in packages:
            packages.append(package)
    for path in glob.glob(os.path.join(res_root, name, 'res', '*', '*.xml')):
        rewrite(path, os.path.basename(os.path.dirname(path)).startswith('values'))

with open(os.path.join(res_root, 'packages.txt'), 'w') as f:
    f.write(':'.join(packages) + '\n')
