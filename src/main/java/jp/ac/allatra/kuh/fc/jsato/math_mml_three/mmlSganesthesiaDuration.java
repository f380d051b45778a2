/*
 * Holds the text of an mmlSg:anesthesiaDuration element and writes it back as XML. During parsing,
 * buildStart adds a new node to the builder's tree, characters gathers text into it, and buildEnd
 * attaches it to an mmlSg:surgeryItem parent. characters and buildEnd work through b.getElement()
 * and b.getParent(), whose positions buildStart moves with adjustIndex and buildEnd moves back
 * with restoreIndex, so the three calls must come in that order for each element.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

/** 
 * 
 * anesthesiaDuration element class
 * 
 */
public class mmlSganesthesiaDuration extends MMLObject {
	// 文字列
	private String text = null;

	// コンストラクダ
	public mmlSganesthesiaDuration() {
	}

	// 本体の描画
	public void printObject(PrintWriter pw, MMLVisitor visitor)
			throws IOException {
		// A node with no qualified name prints nothing; otherwise goDown and goUp bracket the
		// output so the visitor's depth ends where it began.
		if (this.getQName() != null) {
			visitor.goDown();
			pw.print(visitor.getTabPadding() + "<" + this.getQName());
			// Namespace declarations are written only when the local name is levelone.
			if (this.getLocalName().equals("levelone")) {
				visitor.printNamespaces(pw);
			}
			pw.print(">");
			visitor.setIgnoreTab(true);
			// Null or empty text gives an empty pair,
			// <mmlSg:anesthesiaDuration></mmlSg:anesthesiaDuration>; other text is passed through
			// the visitor's escapeText first.
			if ((text != null) && !this.getText().equals("")) {
				pw.print(visitor.escapeText(this.getText()));
			}
			// The flag was set true just above, so padding before the closing tag is written only
			// if the visitor cleared it in between.
			if (!visitor.getIgnoreTab())
				pw.print(visitor.getTabPadding());
			pw.print("</" + this.getQName() + ">\n");
			pw.flush();
			visitor.setIgnoreTab(false);
			visitor.goUp();
		}
	}

	// 開始
	public boolean buildStart(String ns, String l, String q, Attributes atts,
			MMLBuilder b) {
		// Matches the exact qualified name, prefix included; any other name returns false and
		// builds nothing.
		if (q.equals("mmlSg:anesthesiaDuration")) {
			super.buildStart(ns, l, q, atts, b);
		    printlnStatus(parentElement.getQName() + " " + q);
			// 新しい mmlSg:anesthesiaDuration エレメントを作成
			mmlSganesthesiaDuration obj = new mmlSganesthesiaDuration();
			// ビルダにそのエレメントを追加
			b.getMmlTree().addElement(obj);
			// 親エレメントのインデクスを保存
			obj.setParentIndex(b.mmlTreeIndex);
			// ビルダ内のインデクスと親エレメントインデクスを調整
			b.adjustIndex();
			// 情報設定
			b.getElement().setNamespace(this.getNamespace());
			// Copies the name data and attributes held by this handler onto the builder's current
			// element.
			b.getElement().setLocalName(this.getLocalName());
			b.getElement().setQName(this.getQName());
			b.getElement().setAtts(this.getAtts());
			return true;
		} else {
			return false;
		}
	}

	// 終了
	public boolean buildEnd(String ns, String l, String q, MMLBuilder b) {
		// The node is handed to its parent only when that parent is mmlSg:surgeryItem; under any
		// other parent restoreIndex still runs, but nothing is attached.
		if (q.equals("mmlSg:anesthesiaDuration")) {
			// 親エレメントに自分をセットする
			if (parentElement.getQName().equals("mmlSg:surgeryItem"))
				((mmlSgsurgeryItem)b.getParent()).set_anesthesiaDuration((mmlSganesthesiaDuration) b
						.getElement());
			// 親エレメントの名称を出力
		    printlnStatus(parentElement.getQName() + " /" + q);
			// ビルダ内のインデクスを戻す
			b.restoreIndex();
			super.buildEnd(ns, l, q, b);
			return true;
		} else {
			return false;
		}
	}

	// 文字 String をセットする
	public boolean characters(char[] cbuf, int start, int len, MMLBuilder b) {
		// Text may arrive over several calls; each piece is appended to the node's stored text, so
		// "12" followed by "0" gives "120".
		if (b.getCurrentElement().getQName().equals("mmlSg:anesthesiaDuration")) {
			StringBuffer string = new StringBuffer(len);
			string.append(cbuf, start, len);
			String before = ((mmlSganesthesiaDuration)b.getElement()).getText();
			this.setText(before == null ? string.toString() : before + string);
			((mmlSganesthesiaDuration) (b.getElement())).setText(this.getText());
		    printlnStatus(parentElement.getQName() + " " + this.getQName() + ":" + this.getText());
            return true;
		} else {
			return false;
		}
	}

	public void setText(String t) {
		text = t;
	}

	public String getText() {
		return text;
	}

}
