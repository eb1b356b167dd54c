/*
 * Immutable progress report carrying a text, a resource id or a ProgressMesseageEnume, together
 * with a progress count and its maximum. The static message factories build untagged events. tag
 * returns a copy holding a marker object, and is compares that marker by identity against
 * constants such as EVENTS_READY or EVENTS_BLOCK.
 */
package pl.obdafen.cpxlib.models.events;

import pl.obdafen.cpxlib.utils.ProgressMesseageEnume;

public class ProgressEvent {
	/**
	 * Plain Objects serve only as identity markers. Because is uses ==, only these exact instances
	 * match, and a newly created Object never does.
	 */
	public static final Object EVENTS_READY = new Object();
	public static final Object EVENTS_BLOCK = new Object();

	private final Integer resId;
	private final String message;
	private final int progress;
	private final int max;
	private final Object flag;
	private final ProgressMesseageEnume progressMessageEnume;

	public ProgressMesseageEnume getProgressMessageEnume() {
		return progressMessageEnume;
	}

	public ProgressEvent(String message, int progress, int max) {
		resId = null;
		flag = null;
		this.message = message;
		this.progress = progress;
		this.max = max;
		progressMessageEnume = ProgressMesseageEnume.NONE;
	}

	public ProgressEvent(int resId, String message, int progress, int max) {
		this.resId = resId;
		this.message = message;
		this.progress = progress;
		this.max = max;
		flag = null;
		progressMessageEnume = ProgressMesseageEnume.NONE;
	}

	private ProgressEvent(Integer resId, String message, int progress, int max, Object flag) {
		this.resId = resId;
		this.progress = progress;
		this.max = max;
		this.flag = flag;
		this.message = message;
		progressMessageEnume = ProgressMesseageEnume.NONE;
	}

	public ProgressEvent(ProgressMesseageEnume progressMessageEnume, String message, int progress, int max) {
		this.progressMessageEnume = progressMessageEnume;
		this.resId = null;
		this.message = message;
		this.progress = progress;
		this.max = max;
		flag = null;
	}

	public String getMessage() {
		return message;
	}

	public int getProgress() {
		return progress;
	}

	public int getMax() {
		return max;
	}

	public Integer getResId() {
		return resId;
	}

	/**
	 * Untagged events have a null flag, so is(null) returns true for them.
	 */
	public boolean is(Object tag) {
		return flag == tag;
	}

	/**
	 * The copy keeps resId, message, progress and max, but the private constructor resets
	 * progressMessageEnume to NONE, so tagging an enum-based event drops its enum.
	 */
	public ProgressEvent tag(Object flag) {
		return new ProgressEvent(resId, message, progress, max, flag);
	}

	public static ProgressEvent message(String message, int progress, int max) {
		return new ProgressEvent(message, progress, max);
	}

	public static ProgressEvent message(int resId, int progress, int max) {
		return new ProgressEvent(resId, null, progress, max);
	}

	public static ProgressEvent message(ProgressMesseageEnume progressMessageEnume, int progress, int max) {
		return new ProgressEvent(progressMessageEnume, null, progress, max);
	}
}
