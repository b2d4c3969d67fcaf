#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): python3 build/prepare.py <target dir>

1. Links the source files named in build.list into <target>/src-list (Maven's source directory), so that only
   those are compiled.
2. Unpacks the Android archives that Maven copied to <target>/aars: their classes.jar and libs/*.jar onto the
   class path (<target>/classes), their res/ (rewritten so that Debian's aapt v1 can link it) to <target>/aar-res.
3. Runs aapt over src/main/res and the archives' res/: R.java for the app package, for each archive's package and
   for each package the built code takes an R from, and the resources file (with src/main/assets) that Robolectric reads.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and resources are.
"""
import hashlib, io, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(BASE, "target"))
JAVA = os.path.join(BASE, "src", "main", "java")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
RES = os.path.join(BASE, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.melnetia.jalralio"


def build_list():
    """The files named in build.list (or in the file that BUILD_LIST names, to try a larger list): a line is a path
    under src/main/java, or under stubs/ when it starts with "stubs" (a folder takes all files beneath it); a line
    starting with '-' leaves a path out; '#' starts a comment."""
    take, drop = [], []
    for line in open(os.environ.get("BUILD_LIST") or os.path.join(BASE, "build.list"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        (drop if line.startswith("-") else take).append(line.lstrip("-").strip().rstrip("/"))
    files = set()
    for path in take:
        full = source_path(path)
        if os.path.isdir(full):
            home = BASE if full.startswith(os.path.join(BASE, "stubs")) else JAVA
            for root, _, names in os.walk(full):
                files.update(os.path.relpath(os.path.join(root, n), home) for n in names
                             if n.endswith((".kt", ".java")))
        elif os.path.isfile(full):
            files.add(path)
        else:
            sys.exit(f"build.list: no such file or folder: {path}")
    return sorted(f for f in files if not any(f == d or f.startswith(d + "/") for d in drop))


def source_path(path):
    """A build.list path on disk: stubs/... under the project, anything else under src/main/java."""
    return os.path.join(BASE, path) if path == "stubs" or path.startswith("stubs/") else os.path.join(JAVA, path)


def link_sources(files):
    out = os.path.join(TARGET, "src-list")
    shutil.rmtree(out, ignore_errors=True)
    for f in files:
        dest = os.path.join(out, f[len("stubs/"):] if f.startswith("stubs/") else f)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(source_path(f), dest)
    print(f"prepare: {len(files)} source files from build.list")


def r_packages(files):
    """Packages whose R the built code uses: imported ones, and a file's own package where it uses R bare."""
    packages = set()
    for f in files:
        text = open(source_path(f), encoding="utf-8", errors="replace").read()
        imported = re.findall(r"^import\s+([\w.]+)\.R\b", text, re.M)
        packages.update(imported)
        if not imported and re.search(r"(?<![\w.])R\.[a-z]+\.", text):
            m = re.search(r"^package\s+([\w.]+)", text, re.M)
            if m:
                packages.add(m.group(1))
    return packages


def unpack_aars():
    """Returns [(archive name, package, res dir or None)]."""
    aars = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    done_dir = os.path.join(TARGET, "aar-unpacked")
    os.makedirs(done_dir, exist_ok=True)
    fresh = not os.path.isdir(classes)  # no classes yet: every archive unpacks again, whatever its stamp says
    result = []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        stem = name[:-4]
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            manifest = aar.read("AndroidManifest.xml").decode("utf-8", "replace")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            stamp = os.path.join(done_dir, stem)
            if fresh or not os.path.exists(stamp) or not os.path.getsize(stamp):
                unpacked = []
                for entry in aar.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        unpacked += extract_jar(aar.read(entry), classes, stem)
                res_out = os.path.join(TARGET, "aar-res", stem)
                shutil.rmtree(res_out, ignore_errors=True)
                entries = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
                macros = {}
                for entry in entries:
                    if entry.startswith("res/values") and entry.endswith(".xml"):
                        macros.update(re.findall(r"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>",
                                                 aar.read(entry).decode("utf-8")))
                for entry in entries:
                    write_res(entry[4:], aar.read(entry), res_out, macros)
                with open(stamp, "w") as f:
                    f.write("".join(p + "\n" for p in unpacked))
        res_dir = os.path.join(TARGET, "aar-res", stem)
        result.append((stem, package, res_dir if os.path.isdir(res_dir) else None))
    return result


def extract_jar(data, classes, stem):
    """Unpacks a jar onto the class path; returns the paths it wrote, relative to it."""
    written = []
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.upper().startswith("META-INF/MANIFEST") or entry.startswith("META-INF/versions/"):
                continue
            dest = entry
            if entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                dest = "META-INF/" + stem + "_" + os.path.basename(entry)  # each archive keeps its own module file
            path = os.path.join(classes, dest)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(entry))
            written.append(dest)
    return written


def remove_stale_classes():
    """Leaves only the archives' classes in <target>/classes, so that no class of a file that has left the build
    list outlives it (the compilers write the rest anew)."""
    classes = os.path.join(TARGET, "classes")
    done_dir = os.path.join(TARGET, "aar-unpacked")
    if not os.path.isdir(classes) or not os.path.isdir(done_dir):
        return
    keep = set()
    for stamp in os.listdir(done_dir):
        keep.update(line.rstrip("\n") for line in open(os.path.join(done_dir, stamp)))
    for root, _, names in os.walk(classes):
        for n in names:
            path = os.path.join(root, n)
            if os.path.relpath(path, classes) not in keep:
                os.remove(path)


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


def write_res(rel, data, out, macros):
    """Rewrites an archive's resource so that aapt v1 with the Android 10 framework links it. Folders for API levels
    above 29 are left out: their resources name attributes that framework lacks."""
    folder = rel.split("/", 1)[0]
    if api_level(folder) > 29:
        return
    if rel.endswith(".xml"):
        text = data.decode("utf-8")
        text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
        if folder.startswith("values"):
            text = rewrite_values(text)
        else:
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
        text = re.sub(r"@android:color/system_\w+", "#FF808080", text)
        data = text.encode("utf-8")
    path = os.path.join(out, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def rewrite_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(/>|>\s*</id>)", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"\s*<macro\s+name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body = m.group(0)
        body = re.sub(r"<attr\b[^>]*>", lambda a: re.sub(r"\s+format=\"[^\"]*\"", "", a.group(0))
                      if 'name="android:' in a.group(0) else a.group(0), body)
        if re.search(r"<attr\s+name=\"lStar\"", body):
            body = re.sub(r"\s*<attr\s+name=\"android:lStar\"\s*/>", "", body)
        else:
            body = body.replace('name="android:lStar"', 'name="lStar"')
        return body

    text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r"\s*<item\s+name=\"android:lStar\">[^<]*</item>", "", text)
    return text


def run_aapt(aars):
    """aapt links the resources once, for the app package, into R.java and R.txt (every symbol with its id)."""
    gen = os.path.join(TARGET, "generated-sources", "r")
    apk = os.path.join(TARGET, "resources.ap_")
    symbols = os.path.join(TARGET, "aapt-symbols")
    res_dirs = ([RES] if os.path.isdir(RES) else []) + [r for _, _, r in aars if r]
    assets = os.path.join(BASE, "src", "main", "assets")
    key = hashlib.sha256()
    key.update(f"{MANIFEST}:{os.path.getmtime(MANIFEST)}\n".encode())
    for path in res_dirs + [assets]:
        for root, _, names in os.walk(path):
            for n in sorted(names):
                p = os.path.join(root, n)
                key.update(f"{p}:{os.path.getmtime(p)}\n".encode())
    stamp = os.path.join(TARGET, "aapt.stamp")
    if os.path.exists(apk) and os.path.exists(stamp) and open(stamp).read() == key.hexdigest():
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", gen, "--custom-package", APP_PACKAGE, "--output-text-symbols", symbols,
           "-F", apk, "-A", assets]
    for r in res_dirs:
        cmd += ["-S", r]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit("prepare: aapt failed")
    open(stamp, "w").write(key.hexdigest())


R_TYPES = ("anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|"
           "mipmap|navigation|plurals|raw|string|style|styleable|transition|xml")


def write_other_rs(aars, files):
    """An R for each archive's package, with the symbols its R.txt names, and an R for each package the built code
    takes an R from, with the symbols that code names; every id as aapt gave it for the app package."""
    gen = os.path.join(TARGET, "generated-sources", "r")
    table = {}
    for line in open(os.path.join(TARGET, "aapt-symbols", "R.txt"), encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        table[(rtype, name)] = (kind, value)
    wanted = {}
    for stem, package, _ in aars:
        with zipfile.ZipFile(os.path.join(TARGET, "aars", stem + ".aar")) as aar:
            names = aar.namelist()
            txt = aar.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        wanted.setdefault(package, set()).update(
            (l.split(" ")[1], l.split(" ")[2]) for l in txt.splitlines() if l.strip())
    used = set()
    for f in files:
        text = open(source_path(f), encoding="utf-8", errors="replace").read()
        used.update(re.findall(r"(?<![\w.])\w*R\.(" + R_TYPES + r")\.(\w+)", text))
    for package in r_packages(files):
        wanted.setdefault(package, set()).update(used)
    wanted.pop(APP_PACKAGE, None)
    for package, symbols in wanted.items():
        by_type = {}
        for rtype, name in sorted(symbols):
            if (rtype, name) in table:
                by_type.setdefault(rtype, []).append((name, table[(rtype, name)]))
            elif rtype == "styleable" and name.endswith("_android_lStar") and (rtype, name[:-13] + "lStar") in table:
                # android:lStar became an app attr of that name for aapt v1 (rewrite_values); the archives' code
                # still reads it under the framework attr's name.
                by_type.setdefault(rtype, []).append((name, table[(rtype, name[:-13] + "lStar")]))
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        out = [f"/* Made by build/prepare.py from the ids aapt gave. */\npackage {package};\n\npublic final class R {{"]
        for rtype, entries in by_type.items():
            out.append(f"    public static final class {rtype} {{")
            for name, (kind, value) in entries:
                out.append(f"        public static final {kind} {name} = {value.replace('{', 'new int[] {', 1) if kind == 'int[]' else value};")
            out.append("    }")
        out.append("}\n")
        with open(path, "w") as f:
            f.write("\n".join(out))
    print(f"prepare: R for {len(wanted) + 1} packages")


def write_test_config():
    path = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")
        f.write(f"android_merged_assets={os.path.join(BASE, 'src', 'main', 'assets')}\n")


def main():
    files = build_list()
    link_sources(files)
    aars = unpack_aars()
    remove_stale_classes()
    run_aapt(aars)
    write_other_rs(aars, files)
    write_test_config()


if __name__ == "__main__":
    main()
