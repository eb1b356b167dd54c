/*
 * Reassembles history pages from a byte stream and decodes the diagnostic packets inside them. A
 * state machine in feed waits for a four-byte page marker, then copies bytes into a fixed buffer
 * until it is full. parsePage then reads the page header and scans for guarded entries, parseEntry
 * checks each entry's CRC32, and parseFrame checks the frame's CRC-8. Only pages with at least one
 * packet are kept. The marker state, buffer and fill position persist between feed calls, so one
 * page may arrive across several calls.
 */
package com.norrito.core.services;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.CRC32;

import pl.obdafen.cpxlib.utils.Common;

public class HistoryParser {
	/**
	 * Fixed epoch, built with the deprecated Date constructor in the local time zone, to which
	 * parseFrame adds device timestamps.
	 */
	private static long TIME_BASE = new Date(100, 0, 2).getTime();

	/**
	 * Each MARK state means that many marker bytes have matched in a row; IN_PAGE means bytes are
	 * being copied into the page buffer.
	 */
	private enum ParserState {
		START,
		PAGE_MARK_1_FOUND,
		PAGE_MARK_2_FOUND,
		PAGE_MARK_3_FOUND,
		IN_PAGE
	}

	private static final byte EFIFO_PAGE_MARK_1 = (byte) 0xAA;
	private static final byte EFIFO_PAGE_MARK_2 = (byte) 0x55;
	private static final byte EFIFO_PAGE_MARK_3 = (byte) 0x55;
	private static final byte EFIFO_PAGE_MARK_4 = (byte) 0xAA;

	/**
	 * Each entry starts with the guard byte and must be followed directly by another guard byte or
	 * by the end byte.
	 */
	private static final byte EFIFO_SYSLOG_GUARD_MARK = (byte) 0xA5;
	private static final byte EFIFO_SYSLOG_END_MARK = (byte) 0xF5;

	/**
	 * One decoded page: the number from its header, the packets that passed both checksums, and
	 * messages about header or entry problems, which never stop parsing.
	 */
	public class HistoryPage implements Comparable<HistoryPage> {
		int pageNum;
		ArrayList<String> pageErrors = new ArrayList<String>();
		ArrayList<DiagnosticPacket> packets = new ArrayList<DiagnosticPacket>();

		public HistoryPage(int pageNum) {
			this.pageNum = pageNum;
		}

		public void addPageError(String s) {
			pageErrors.add(s);
		}

		public void addHistoryEntry(DiagnosticPacket descPacket) {
			packets.add(descPacket);
		}

		public int getHistoryEntriesCount() {
			return packets.size();
		}

		public ArrayList<DiagnosticPacket> getPackets() {
			return packets;
		}

		public int getPageNum() {
			return pageNum;
		}

		public ArrayList<String> getPageErrors() {
			return pageErrors;
		}

		@Override
		public String toString() {
			return "HistoryPage{" +
					"pageNum=" + pageNum +
					", size=" + packets.size() +
					", pageErrors=" + pageErrors +
					", packets=" + packets +
					'}';
		}

		@Override
		public int compareTo(HistoryPage another) {
			// Orders pages by ascending page number, so sorting puts them in page order rather
			// than arrival order.
			return compareInt(this.pageNum, another.pageNum);
		}

		private int compareInt(int i1, int i2) {
			return i1 < i2 ? -1 : ((i1 == i2) ? 0 : 1);
		}
	}

	/**
	 * Completed pages in the order they were parsed; this class only ever appends to it.
	 */
	private ArrayList<HistoryPage> pages = new ArrayList<>();

	ParserState _state = ParserState.START;
	int _pageSize;
	private byte[] _currentPage;
	private int _currentPageMark;
	private int _fifoVer;

	public HistoryParser(int page_size, int fifoVer) {
		// The state machine consumes the four marker bytes, so the buffer holds only the rest of a
		// page; a 1024-byte page leaves 1020 bytes.
		this._pageSize = page_size - 4;
		_currentPage = new byte[page_size - 4];
		_fifoVer = fifoVer;
	}

	public ArrayList<HistoryPage> getPages() {
		return pages;
	}

	/**
	 * fifoVer here only sets the block size used for skipping; parsing uses the version given to
	 * the constructor.
	 */
	public void feed(byte[] page, int fifoVer) {
		int page_size = getFifoPageSize(fifoVer);

		for (int i = 0; i < page.length; i++) {
			feed(page[i]);
			// Whenever the machine is back in START, i jumps to the last byte of the current block
			// so the loop resumes at the next block boundary; with 1024-byte blocks, a mismatch at
			// i=5 sets i to 1023 and byte 1024 is read next. Markers are therefore only recognised
			// at block starts.
			if (_state == ParserState.START)
				i = ((i / page_size) + 1) * (page_size) - 1;
		}
	}

	/**
	 * A broken marker sends the machine back to START, except that a fresh first marker byte
	 * restarts matching at PAGE_MARK_1_FOUND.
	 */
	public void feed(byte b) {
		switch (_state) {
			case START:
				if (b == EFIFO_PAGE_MARK_1) {
					_state = ParserState.PAGE_MARK_1_FOUND;
				}
				break;
			case PAGE_MARK_1_FOUND:
				if (b == EFIFO_PAGE_MARK_2) {
					_state = ParserState.PAGE_MARK_2_FOUND;
				} else if (b == EFIFO_PAGE_MARK_1) {
					_state = ParserState.PAGE_MARK_1_FOUND;
				} else {
					_state = ParserState.START;
				}
				break;
			case PAGE_MARK_2_FOUND:
				if (b == EFIFO_PAGE_MARK_3) {
					_state = ParserState.PAGE_MARK_3_FOUND;
				} else if (b == EFIFO_PAGE_MARK_1) {
					_state = ParserState.PAGE_MARK_1_FOUND;
				} else {
					_state = ParserState.START;
				}
				break;
			case PAGE_MARK_3_FOUND:
				if (b == EFIFO_PAGE_MARK_4) {
					_state = ParserState.IN_PAGE;
					newPage();
				} else {
					_state = ParserState.START;
				}
				break;
			case IN_PAGE:
				if (feedPage(b)) {
					_state = ParserState.START;
					_currentPageMark = 0;
				}
				break;
		}
	}

	private void newPage() {
		// A nonzero fill position means buffered bytes have not been parsed yet, so they are
		// parsed as a short page before the buffer is reused.
		if(_currentPageMark != 0) {
			parsePage(_currentPage, _currentPageMark);
		}

		_currentPageMark = 0;
	}

	private boolean feedPage(byte data) {
		// The buffer is parsed exactly when it reaches _pageSize bytes, and the true result tells
		// feed to wait for the next marker.
		_currentPage[_currentPageMark++] = data;
		if (_currentPageMark >= _pageSize) {
			parsePage(_currentPage, _currentPageMark);
			return true;
		}
		return false;
	}

	/**
	 * The header is two little-endian ints, the page number and its bitwise complement, at offset
	 * 0, or at offset 4 for version 1; pages with fewer than 8 bytes are ignored.
	 */
	private void parsePage(byte[] page, int size) {
		ByteBuffer bb = ByteBuffer.wrap(page).order(ByteOrder.LITTLE_ENDIAN);
		HistoryParser parser = this;
		int idx = 0;
		if ( size >= 8) {
			if(_fifoVer == 1)
				idx = 4;

			int pageNum = bb.getInt(idx + 0);
			int xdnaPageNum = bb.getInt(idx + 4);
			HistoryPage historyPage = parser.new HistoryPage(pageNum);
			// A failed complement check is recorded, but the page is still parsed.
			if (pageNum != ~xdnaPageNum) historyPage.addPageError("Page number may be incorrect!");
			idx = idx + 8;

			// number of the current entry, used in error messages
			int cnt = 1;
			int min_entry_size = 9;

			// Bytes from the guard up to the payload: 9 (guard, CRC, length) for versions 0 and 2,
			// and 14 for any other version.
			if(_fifoVer == 0 || _fifoVer == 2) {
				cnt = 1;
				min_entry_size = 9;
			}
			else {
				cnt = 1;
				min_entry_size = 14;

			}

			for (; idx < size; idx++) {
				if (page[idx] == EFIFO_SYSLOG_GUARD_MARK) {
					if (page.length >= idx + min_entry_size) {
						int len = bb.getInt(idx + 1 + 4);
						if (len> 0 && idx + min_entry_size + len < page.length) {
							// A candidate counts only if the byte right after its payload is a
							// guard or end byte; otherwise scanning resumes at the next byte.
							if (page[idx + min_entry_size + len] == EFIFO_SYSLOG_GUARD_MARK || page[idx + min_entry_size + len] == EFIFO_SYSLOG_END_MARK) {
								parseEntry(historyPage, cnt, bb, page, idx, idx + min_entry_size + len, min_entry_size);
								// Leaves idx on the byte before the terminator so the loop's
								// increment lands on it, letting a terminating guard start the
								// next entry; with idx 8, minimum size 9 and length 20, the
								// terminator is at 37 and idx becomes 36.
								idx = idx + min_entry_size + len - 1;
								cnt++;
							}
						}
					}
				}
			}
			// Pages with no valid packets are dropped, along with their error messages.
			if (historyPage.getHistoryEntriesCount() > 0) {
				addHistoryPage(historyPage);
			}
		}
	}

	private void addHistoryPage(HistoryPage historyPage) {
		pages.add(historyPage);
	}

	private void parseEntry(HistoryPage parser, int entry, ByteBuffer bb, byte[] page, int idx_start, int idx, int min_entry_size) {
		int size = idx - idx_start + 1;
		if (size > min_entry_size) {
			long descriptionCrc32 = (bb.getInt(idx_start + 1) & 0xFFFFFFFFl);
			int descriptionLength = bb.getInt(idx_start + 1 + 4);
			if (descriptionLength > 0 && size - min_entry_size >= descriptionLength) {

				CRC32 checksum = new CRC32();
				// CRC32 covers length + min_entry_size - 5 bytes, starting at the length field and
				// ending at the last payload byte; a minimum size of 9 and a length of 20 give 24
				// bytes.
				checksum.update(page, idx_start + 1 + 4, descriptionLength + min_entry_size - 1 - 4);
				long checksumCalculatedVal = checksum.getValue();

				if (checksumCalculatedVal != descriptionCrc32) {
					parser.addPageError("Entry " + entry + "has checksum error!");
				} else {
					byte[] descriptionBytes = new byte[descriptionLength];
					DiagnosticPacket descPacket = parseFrame(page, idx_start + min_entry_size, descriptionLength);
					if (parser != null && descPacket != null) {
						parser.addHistoryEntry(descPacket);
					}
				}
			} else {
				parser.addPageError("Entry " + entry + " has too short size!");
			}
		}
	}

	private DiagnosticPacket parseFrame(byte[] bb, int offset, int length) {
		DiagnosticPacket ret = null;
		// Frame layout is a CRC-8 byte, a type byte, 4-byte device seconds, then centiseconds,
		// quality, BER and format, 10 bytes in all, followed by the raw frame; a shorter payload
		// yields null.
		if (length >= 10) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(bb, offset, length).order(ByteOrder.LITTLE_ENDIAN);
			byte rxCrc = byteBuffer.get();
			// A CRC-8 over every byte after the CRC byte; a mismatch drops the frame without a
			// page error.
			if (Common.crc_8(bb, offset + 1, length - 1, 24, 0) != (rxCrc & 0xff)) {
				return null;
			}
			byte rxWType = byteBuffer.get();
			long devTs = byteBuffer.getInt() & 0xffffffffL;
			int centiseconds = byteBuffer.get() & 0xff;
			int signalQuality = byteBuffer.get() & 0xff;
			int signalBer = byteBuffer.get() & 0xff;
			int format = byteBuffer.get() & 0xff;
			byte[] frameBytes = new byte[byteBuffer.remaining()];
			byteBuffer.get(frameBytes);

			long ts = System.currentTimeMillis();
			ret = new DiagnosticPacket();
			ret.setTs(ts);
			// Device time in milliseconds after TIME_BASE: 60 s and 25 cs give TIME_BASE + 60250.
			// ts instead records when the frame was decoded.
			ret.setDevTs(TIME_BASE + devTs*1000 + centiseconds*10);
			ret.setSignalQuality(signalQuality);
			ret.setSignalBER(signalBer);
			ret.setFormat(format);
			ret.setBytes(frameBytes);
		}
		return ret;
	}

	public static int getFifoPageSize(int fifoVer) {
		int page_size;
		// Versions 0 and 1 use 1024-byte pages, and any other value uses 4096.
		if (fifoVer == 0 || fifoVer == 1) {
			page_size = 1024;
		} else {
			page_size = 4096;
		}
		return page_size;
	}
}
