package cat.start.tv;

public final class R {
	private R() {
	}
}
