package dk.soltanex.nielsen;

public final class R {
    private R() {
    }
}
