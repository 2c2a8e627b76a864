// Build step run by gmavenplus in `initialize`: Maven puts no AAR on a class path, so this
// 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into
//    target/test-classes),
// 2. links the app's and the AARs' resources with aapt into target/resources.ap_,
// 3. writes the R classes of the AAR packages (each with its own R.txt symbols, ids from the
//    linked table) into target/generated-sources/aar-r,
// 4. writes Robolectric's com/android/tools/test_config.properties.
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def base = project.basedir
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def resOut = new File(target, 'aar-res')
def rOut = new File(target, 'generated-sources/aar-r')
def apk = new File(target, 'resources.ap_')
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
// Packages whose R the first commit holds.
def ownR = ['com.dalsano.remotecontrol', 'com.dalsano.remotecontrol.domain', 'androidx.navigation.common'] as Set

project.addCompileSourceRoot(rOut.path)
def aars = project.artifacts.findAll { it.type == 'aar' }.sort { it.id }
def stamp = new File(target, 'aar.stamp')
def resInputs = []
new File(base, 'src/main/res').eachFileRecurse { resInputs << it }
def key = (aars.collect { it.id + ':' + it.scope } + resInputs.collect { it.path + it.lastModified() }
        + [new File(base, 'src/main/AndroidManifest.xml').lastModified()]).join('\n')
if (stamp.exists() && stamp.text == key && new File(classes, 'androidx').exists()) {
    log.info("AARs unchanged")
    return
}

def unjar = { InputStream input, File dest ->
    def zin = new ZipInputStream(input)
    def e
    while ((e = zin.nextEntry) != null) {
        def n = e.name
        if (e.directory || n ==~ /META-INF\/.*\.(SF|RSA|DSA)/ || n == 'META-INF/MANIFEST.MF') continue
        def f = new File(dest, n)
        f.parentFile.mkdirs()
        f.withOutputStream { it << zin }
    }
}

resOut.deleteDir()
rOut.deleteDir()
def libs = []   // [package, R.txt text]
def resDirs = []
aars.each { a ->
    def dest = a.scope == 'test' ? testClasses : classes
    def zip = new ZipFile(a.file)
    zip.entries().each { e ->
        if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
            unjar(zip.getInputStream(e), dest)
        }
    }
    def manifest = zip.getEntry('AndroidManifest.xml')
    def pkg = manifest ? (zip.getInputStream(manifest).text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def rtxt = zip.getEntry('R.txt')
    if (pkg && rtxt && !ownR.contains(pkg)) libs << [pkg, zip.getInputStream(rtxt).text]
    def dir = new File(resOut, a.groupId + '_' + a.artifactId)
    zip.entries().findAll { !it.directory && it.name.startsWith('res/') }.each { e ->
        def f = new File(dir, e.name)
        f.parentFile.mkdirs()
        if (e.name.endsWith('.xml')) {
            // The four things Android 10's aapt rejects in newer AAR resources.
            def t = zip.getInputStream(e).getText('UTF-8')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                 .replaceAll(/<id\s+name="([^"]+)"\s*><\/id>/, '<item type="id" name="$1"/>')
                 .replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
                 .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                 .replace('android:lStar', 'android_lStar')
                 .replace('"@id/', '"@+id/')
            f.setText(t, 'UTF-8')
        } else {
            f.withOutputStream { it << zip.getInputStream(e) }
        }
    }
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
    zip.close()
}
// The attr that stands for android:lStar keeps the styleable field names (..._android_lStar).
def fix = new File(resOut, '_fix/res/values/attrs.xml')
fix.parentFile.mkdirs()
fix.text = '<resources><attr name="android_lStar" format="float"/></resources>'
resDirs << fix.parentFile.parentFile

def gen = new File(target, 'aapt-gen')
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', frameworkRes,
           '-J', gen.path, '-F', apk.path, '--output-text-symbols', gen.path,
           '-S', new File(base, 'src/main/res').path] + resDirs.collectMany { ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// Ids of the linked table.
def ids = [:]
new File(gen, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    if (p.length == 4) ids[p[1] + '/' + p[2]] = p[3]
}
def byPkg = [:].withDefault { [:].withDefault { new LinkedHashMap() } }
libs.each { pkg, text ->
    text.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 4) return
        def name = p[2]
        def value = ids[p[1] + '/' + name]
        if (value == null) value = p[0] == 'int[]' ? '{ }' : '0'
        byPkg[pkg][p[1]][name] = [p[0], value]
    }
}
byPkg.each { pkg, types ->
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        types.each { type, fields ->
            w << "  public static final class $type {\n"
            fields.each { name, tv -> w << "    public static ${tv[0]} $name = ${tv[1]};\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}

def cfg = new File(testClasses, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def assets = new File(target, 'assets')
assets.mkdirs()
def props = new Properties()
props['android_resource_apk'] = apk.absolutePath
props['android_merged_manifest'] = new File(base, 'src/main/AndroidManifest.xml').absolutePath
props['android_merged_assets'] = assets.absolutePath
props['android_custom_package'] = 'com.dalsano.remotecontrol'
cfg.withOutputStream { props.store(it, null) }
stamp.text = key
log.info("Unpacked ${aars.size()} AARs, linked resources, wrote R of ${byPkg.size()} packages")
