package pl.obdafen.cpxlib.memory;

/**
 * Begin and end address (end exclusive, relative to the block start) of one parameter type's section.
 */
public class TypeSection {
    private long begin;
    private long end;

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
