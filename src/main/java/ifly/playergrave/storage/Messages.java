/*
 * Supplies the default grave texts: three countdown formats, chosen by the largest nonzero unit,
 * and the owner line with {player}.
 */
package ifly.playergrave.storage;

import com.galravia.utils.file.FileChecker;

public class Messages extends FileChecker {

    public Messages(String filedir) {
        super(filedir);
    }

    @Override
    public void addDefaults(){
        addParam("display.line1.1","&b&lTime left &f&l{h}h {m}m {s}s");
        addParam("display.line1.2","&b&lTime left &f&l{m}m {s}s");
        addParam("display.line1.3","&b&lTime left &f&l{s}s");
        addParam("display.line2","&b&lPlayer: &f&l{player}");
    }
}
