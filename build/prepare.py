#!/usr/bin/env python3
"""Build preparation, run by Maven in generate-sources (see pom.xml):

1. copies src/main/java to target/src, less the files that build/excluded.txt names (one glob a line);
2. unpacks the AAR libraries (target/aar-files, copied there by maven-dependency-plugin): their classes
   go into target/classes, their resources are rewritten where Debian's aapt 1 can't read them;
3. merges the AndroidManifest.xml of the app and the libraries into target/AndroidManifest.xml;
4. links src/main/res and the libraries' resources with aapt: target/app-resources.ap_ and the app's R;
5. writes an R class for com.fenrorio.sdkui and for each library from its R.txt, with the app's values.

Usage: prepare.py BASEDIR TARGETDIR
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
APP = "com.galtatia"
EXTRA_R = ["com.fenrorio.sdkui", "com.britefen.ymchat"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
LSTAR = 0x01010647  # android.R.attr.lStar of android-all 15, newer than aapt's framework


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding="utf-8").read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def copy_sources():
    src, dst = os.path.join(BASE, "src/main/java"), os.path.join(TARGET, "src")
    patterns = [l.strip() for l in open(os.path.join(BASE, "build/excluded.txt"))
                if l.strip() and not l.startswith("#")]
    wanted = set()
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if not any(fnmatch.fnmatch(rel, p) for p in patterns):
                wanted.add(rel)
    for root, _, files in os.walk(dst):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), dst)
            if rel not in wanted:
                os.remove(os.path.join(dst, rel))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or open(s, "rb").read() != open(d, "rb").read():
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copyfile(s, d)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<font name="([^"]+)"([^>]*)>([^<]*)</font>', r'<item type="font" name="\1"\2>\3</item>', text)
    text = re.sub(r'<attr format="[^"]+" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<declare-styleable name="ColorStateListItem">(.*?)</declare-styleable>',
                  lambda m: '<declare-styleable name="ColorStateListItem">'
                  + re.sub(r'\s*<attr name="android:lStar"\s*/>', "", m.group(1)) + "</declare-styleable>",
                  text, flags=re.S)
    return text


def fix_resources(res):
    """Rewrites an AAR's resources where aapt 1 can't read them (build-notes.md section 4)."""
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*/*.xml")):
        macros.update(MACRO.findall(open(path, encoding="utf-8").read()))
    for path in glob.glob(os.path.join(res, "*/*.xml")):
        t = open(path, encoding="utf-8").read()
        f = t
        for _ in range(3):
            f = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), f)
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith("values"):
            f = fix_values(f)
        elif folder.startswith("layout"):
            f = f.replace('"@id/', '"@+id/')
        if f != t:
            write_if_changed(path, f)


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(TARGET, "aar-files/*.aar")))
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        if not os.path.exists(os.path.join(out, ".unpacked")):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            res = os.path.join(out, "res")
            if os.path.isdir(res):
                fix_resources(res)
            open(os.path.join(out, ".unpacked"), "w").close()
        libs.append(out)
        stamp = os.path.join(TARGET, "classes/.aars", name)
        if not os.path.exists(stamp):
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.startswith("META-INF/") and (n.endswith((".SF", ".RSA", ".DSA")) or n.endswith("MANIFEST.MF")):
                                continue
                            if n.endswith("/"):
                                continue
                            z.extract(n, os.path.join(TARGET, "classes"))
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, "w").close()
    return libs


def lib_package(lib):
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1)


def merge_manifests(libs):
    import xml.etree.ElementTree as ET
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    A = "{%s}" % ANDROID_NS
    app = ET.parse(os.path.join(BASE, "src/main/AndroidManifest.xml")).getroot()
    app.set("package", APP)
    application = app.find("application")
    index = {(c.tag, c.get(A + "name")): c for c in application}
    perms = {p.get(A + "name") for p in app.findall("uses-permission")}

    def clean(el, pkg):
        for k in list(el.attrib):
            if k.startswith("{http://schemas.android.com/tools}"):
                del el.attrib[k]
            else:
                v = el.attrib[k].replace("${applicationId}", APP)
                if k == A + "name" and v.startswith("."):
                    v = pkg + v
                el.attrib[k] = v
        for c in el:
            clean(c, pkg)

    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        root = ET.parse(path).getroot()
        pkg = root.get("package")
        for p in root.findall("uses-permission"):
            if p.get(A + "name") not in perms:
                perms.add(p.get(A + "name"))
                clean(p, pkg)
                app.insert(0, p)
        la = root.find("application")
        if la is None:
            continue
        for c in la:
            clean(c, pkg)
            key = (c.tag, c.get(A + "name"))
            if key in index:
                have = {(g.tag, g.get(A + "name")) for g in index[key]}
                for g in c:
                    if (g.tag, g.get(A + "name")) not in have:
                        index[key].append(g)
            else:
                index[key] = c
                application.append(c)
    write_if_changed(os.path.join(TARGET, "AndroidManifest.xml"), ET.tostring(app, encoding="unicode"))


def aapt(libs):
    rdir = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--no-crunch",
           "-M", os.path.join(TARGET, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(BASE, "src/main/res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    cmd += ["-J", rdir, "-F", os.path.join(TARGET, "app-resources.ap_"), "--output-text-symbols", TARGET]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in r.stderr.splitlines() if "nothing matches overlay file" not in l and l.strip()]
    if r.returncode != 0:
        sys.stderr.write("\n".join(errors) + "\n")
        sys.exit(r.returncode)


def read_symbols(path):
    """R.txt lines: 'int[] styleable X { ... }' or 'int type name value'."""
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def with_lstar(app_syms):
    """Puts android:lStar back into ColorStateListItem, which aapt could not take."""
    key = ("styleable", "ColorStateListItem")
    if key not in app_syms:
        return
    values = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", app_syms[key][1])]
    old = list(values)
    values = sorted(values + [LSTAR])
    app_syms[key] = ("int[]", "{ " + ", ".join("0x%08x" % v for v in values) + " }")
    names = {}
    for (t, n), (_, v) in list(app_syms.items()):
        if t == "styleable" and n.startswith("ColorStateListItem_"):
            names[n] = old[int(v)]
    names["ColorStateListItem_android_lStar"] = LSTAR
    for n, attr in names.items():
        app_syms[("styleable", n)] = ("int", str(values.index(attr)))


def write_r(pkg, syms, app_syms):
    by_type = {}
    for (t, n) in syms:
        by_type.setdefault(t, []).append(n)
    out = ["package %s;\n\npublic final class R {" % pkg]
    for t in sorted(by_type):
        out.append("  public static final class %s {" % t)
        for n in sorted(by_type[t]):
            kind, value = app_syms.get((t, n), syms[(t, n)])
            if (t, n) not in app_syms:
                value = "{ }" if kind == "int[]" else "0"
            if kind == "int[]":
                out.append("    public static final int[] %s = %s;" % (n, value.replace("{", "{").strip()))
            else:
                out.append("    public static final int %s = %s;" % (n, value))
        out.append("  }")
    out.append("}\n")
    path = os.path.join(TARGET, "generated-sources/r", pkg.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(out))


def library_r(libs):
    app_syms = read_symbols(os.path.join(TARGET, "R.txt"))
    with_lstar(app_syms)
    write_r(APP, app_syms, app_syms)
    for pkg in EXTRA_R:
        write_r(pkg, app_syms, app_syms)
    done = {APP} | set(EXTRA_R)
    for lib in libs:
        rtxt = os.path.join(lib, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = lib_package(lib)
        if pkg in done:
            continue
        done.add(pkg)
        write_r(pkg, read_symbols(rtxt), app_syms)


copy_sources()
libs = unpack_aars()
merge_manifests(libs)
aapt(libs)
library_r(libs)
