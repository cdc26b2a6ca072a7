#!/usr/bin/env python3
"""Build step, not app code: rewrites unpacked AAR resources that Debian's aapt v1 (framework API 29) can't read.
- folders qualified for API 30+ are dropped (their plain fallbacks stay);
- <macro> values are put in place of each @macro/ reference, <id name=".."/> becomes <item type="id">;
- android:lStar (API 31) is dropped (the styleable keeps a same-named local attr, so core's R keeps its field), as are formats given to android: attributes and percent dimens (0dp); an attribute named twice in one styleable is kept once;
- layouts name ids with @+id/, since aapt v1 needs an id made before @id/ uses it."""
import glob, os, re, shutil, sys

root = sys.argv[1] if len(sys.argv) > 1 else "target/aars"
for d in glob.glob(os.path.join(root, "*/res/*")):
    m = re.search(r"-v(\d+)(-|$)", os.path.basename(d))
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(d)
files = glob.glob(os.path.join(root, "*/res/*/*.xml"))
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
        macros[name] = value.strip()


def dedupe_styleable(match):
    seen, out = set(), []
    for line in match.group(0).split("\n"):
        a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return "\n".join(out)


for f in files:
    text = open(f, encoding="utf-8").read()
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
    for _ in range(3):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'(<dimen name="[^"]+">)[0-9.]+%</dimen>', r'\g<1>0dp</dimen>', new)
    new = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', new)
    if "/res/layout" in f:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_styleable, new, flags=re.S)
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
