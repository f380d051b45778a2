package jp.ac.allatra.kuh.fc.jsato.swing_beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;

/**
 * <p>対応画像のアサインやドローを
 * カプセル化するBeanクラス
 *
 *
 *		メソッド(1)
 *  　　	・getOverlayG overlayのGraphicsへのアクセス
 *		・calcImageSize ImageSizeを取得
 *              ・createOverlay, storeOverlay, removeOverlay, setOverlay, getOverlay, hasOverlay
 *	メソッド(2)
 *		・setSrcImg, getSrcImg, getSrcImgSize
 *		・drawJavaImage, addJavaImage
 * <p>
 *
 *
 *
 * A bean of overlay image.
 * public methods:
 * 1.setSrcImg - store source image.
 * 2.getSrcImg - pick up the source image.
 * 3.calcImageSize - calculate the size of image.
 * 4.createOverlay() - prepare overlay.
 * 5.removeOverlay() - remove overlay.
 * 6.storeOverlay - merge the overlay into the source image.
 * 7.getOverlayG - pick up the graphics of overlay.
 * 8.setOverlay - replace overlay.
 * 9.getOverlay - pick up the overlay.
 *
 */
public class OverlayImagePanelBean extends JPanel {

    private java.awt.Image overlay = null;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);



    //元々の画像を持っとく
    private java.awt.Image srcImg = null;

    /**
     *
     * イメージの大きさを求める.
     * @param img base off image
     * @return an array of size.
     * 			int[0] = image wid
     * 			int[1] = image hei
     *
     */
    public int[] calcImageSize(java.awt.Image img) {
	int siz[] = new int[2];
	siz[0] = img.getWidth( this ); // imageWidth
	siz[1] = img.getHeight( this ); // imageHeight
	return siz;
    } //end of calcImageSize

    private java.awt.Graphics overlayG = null;

    /**
     *
     * overlayへの描画に使う.
     * @return overlay graphic.
     *
     */
    public java.awt.Graphics getOverlayG() { return overlayG;
    } //end of getOverlayG

    /**
     * Creates new form OverlayImagePanelBean
     */
    public OverlayImagePanelBean() {
	initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
	setLayout(new java.awt.BorderLayout());
    }

    /**
     * Add a PropertyChangeListener to the listener list.
     * The listener is registered for all properties.
     * @param l The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
	propertyChangeSupport.addPropertyChangeListener(l);
    }

    /**
     * Removes a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered
     * for all properties.
     * @param l The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
	propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Getter for property overlay.
     * @return Value of property overlay.
     */
    public java.awt.Image getOverlay() {
	return this.overlay;
    }

    /**
     * Setter for property overlay.
     * @param overlay Value of property overlay.
     */
    public void setOverlay(java.awt.Image overlay) {
	java.awt.Image oldOverlay = this.overlay;
	this.overlay = overlay;
	propertyChangeSupport.firePropertyChange("overlay", oldOverlay, overlay);
	repaint();
    }

    //overlay management=============================================================
    /**
     *
     * Create overlay and assign its graphics with overlayG.
     * @return Boolean value.
     *
     */
    public boolean createOverlay() {

	// Without a source image there is nothing to size the overlay from, so every failure path
	// clears both overlay and overlayG together; callers can then rely on hasOverlay() being false
	// whenever this returns false.
	if ( srcImg != null ) {// 基準になる画像がないときはoverlayを作らない

	    int imageHeight = srcImg.getHeight( this ); // imageHeight
	    int imageWidth = srcImg.getWidth( this ); // imageWidth

	    // Image.getWidth/getHeight return -1 while the image is still loading, so an overlay is
	    // only built once both dimensions are known; the observer passed in is this panel.
	    if ( ( imageHeight != -1 ) && ( imageWidth != -1 ) ) {
		// super.createImage returns null when the panel is not displayable (for example before it
		// is added to a showing window), which is why the result is tested.
		overlay = super.createImage( imageWidth, imageHeight ); // define overlay
		if ( overlay == null ) { // simple test
		    System.out.println( "Couldn't create overlay." ); return false;
		}
		if ( overlayG != null ) overlayG.dispose(); // the graphics of an earlier overlay
		overlayG = overlay.getGraphics(); // get its graphics for paint or fill
		if ( overlayG != null ) { //is it existing?
		    // The overlay starts as a copy of srcImg, so drawing through getOverlayG() adds marks
		    // on top of the source picture rather than onto a blank image.
		    overlayG.drawImage( srcImg, 0, 0, this ); // copy a base off image
		    // prepare a new preferred size for the panel
		    setPreferredSize( new Dimension( imageWidth, imageHeight ) );
		    repaint(); return true;
		} else {
		    overlay = null; overlayG = null; return false;
		}
	    } else {
		overlay = null; overlayG = null; return false;
	    }
	} else {
	    overlay = null; overlayG = null; return false;
	}
    }//end of createOverlay

    /**
     *
     * Remove an overlay which is disposed its graphics, and set null to overlayG and overlay.
     *
     */
    public void removeOverlay() {
	// The graphics context is disposed before the reference is dropped, so a caller still holding
	// the object from getOverlayG() must not draw with it afterwards.
	if ( overlayG != null ) {
	    overlayG.dispose();//消去
	    overlayG = null;
	}
	overlay = null;
	repaint();
    } //end of removeOverlay

    /**
     * @return overlayがnullではないときにtrueを返す
     */
    public boolean hasOverlay() {
	if ( overlay != null ) {
	    return true;
	}
	return false;
    }

    /**
     *
     * overlayをsrcImgに重ねる
     *
     */
    public void storeOverlay() {
	if ( overlay != null ) {// overlayがないときは何もしない
	    // storeOverlay merges at the origin and leaves the overlay in place; because paint prefers
	    // the overlay, the merged srcImg only shows once removeOverlay is called.
	    addJavaImage( overlay, 0, 0 );
	} //addJavaImageは、変数srcImgの中味を書き換える
    }

    /**
     *
     *@return the source image.
     */
    public java.awt.Image getSrcImg() {
	return this.srcImg;
    }

    /**
     * Setter for property srcImg.
     * srcImgを置き換える.
     * @param srcImg Value of property srcImg.
     **/
    public void setSrcImg(java.awt.Image srcImg) {
	java.awt.Image oldSrcImg = this.srcImg;
	this.srcImg = srcImg;
	propertyChangeSupport.firePropertyChange("srcImg", oldSrcImg, srcImg);
	repaint();
    }

    /**
     * SrcImgのサイズを返す.
     * @return image size.
     *
     */
    public java.awt.Dimension getSrcImgSize() {
	// Returns -1 for a dimension that is not yet loaded, and requires srcImg to be set.
	return new java.awt.Dimension( srcImg.getWidth( this ), srcImg.getHeight( this ) );
    }

    /**
     *
     * request a redraw of the image.
     *
     */
    public void repaintNow() { repaint(); }

    /**背景を消さずにpaintを直接呼ぶ
     *
     * @param g 表示用オブジェクト
     */
    public void update( java.awt.Graphics g ) { paint( g ); } //override

    /**
     * 対応画像を表示.
     * @param g Graphics object
     */
    public void paint(java.awt.Graphics g) {
	super.paint( g ); //call superクリア
	if ( srcImg != null ) {// 基準になる画像がないときは何もしない
	    int imageHeight = srcImg.getHeight( this ); // imageHeight
	    int imageWidth = srcImg.getWidth( this ); // imageWidth
	    int totalWidth = getSize().width; // totalWidth
	    int totalHeight = getSize().height; //totalHeight
	    if ( ( imageWidth != -1 ) && ( imageHeight != -1 ) ) { //画像サイズが求まったら中央に描画
		// Centres the image. For a 500x400 panel and a 300x200 image, leftedge = 100 and upperedge
		// = 100; a negative value means the image is larger than the panel and is clipped on both
		// sides.
		int leftedge = ( totalWidth - imageWidth ) / 2;
		int upperedge = ( totalHeight - imageHeight ) / 2;
		// The overlay already contains a copy of srcImg plus any marks, so only one of the two is
		// drawn.
		if ( overlay != null ) {//画面表示でoverlayを優先
		    g.drawImage( overlay, leftedge, upperedge, this );
		} else {
		    g.drawImage( srcImg, leftedge, upperedge, this );
		}
		// The four strips around the image are cleared after drawing, because update() calls
		// paint() directly and whatever was drawn earlier by drawJavaImage outside the image area
		// would otherwise remain.
		g.clearRect( 0, 0, totalWidth, upperedge ); //top/ first clear
		g.clearRect( 0, upperedge, leftedge, imageHeight ); //left
		g.clearRect( leftedge + imageWidth, upperedge, totalWidth - imageWidth - leftedge, imageHeight ); //right
		g.clearRect( 0, upperedge + imageHeight, totalWidth, totalHeight - imageHeight - upperedge ); // bottom

	    } else { // still reading image。まだ画像が読み込まれていない時画面全体を白く塗る
		g.setColor(Color.white);
		g.fillRect( 0, 0, getBounds().width, getBounds().height );
	    }
	}
    } //override

    /**javaImage draw
     * 即時描画法 srcImgを変えないので次の描画に反映されない
     * @param anImage element image
     * @param x position x of element image
     * @param y position y of element image
     */
    public void drawJavaImage( java.awt.Image anImage, int x, int y) {
	if ( anImage == null ) { // simple test
	    System.out.println("Couldn't drawJavaImage.");
	    return;
	}

	// srcImg is not null-checked here or in addJavaImage, so these methods must only be called
	// after setSrcImg has been given an image.
	int imageHeight = srcImg.getHeight( this ); // imageHeight
	int imageWidth = srcImg.getWidth( this ); // imageWidth
	int totalWidth = getSize().width; // totalWidth
	int totalHeight = getSize().height; //totalHeight

	if ( ( imageWidth != -1 ) && ( imageHeight != -1 ) ) { //画像サイズが求まったら...
	    int leftedge = ( totalWidth - imageWidth ) / 2;
	    int upperedge = ( totalHeight - imageHeight ) / 2;
	    // This draws straight onto the component's current Graphics and changes neither srcImg nor
	    // overlay, so the next repaint erases it; x and y are relative to the image's top-left
	    // corner, not the panel's.
	    java.awt.Graphics g = getGraphics();
	    if ( g != null ) { // null while the panel is not displayable
		g.drawImage( anImage, leftedge+x, upperedge+y, this );
		g.dispose();
	    }
	}
    } //end of drawJavaImage

    /**
     * JavaImage描画関数（アドオン法）　srcImgにanImageを重ねた画像でsrcImgを置き換える
     * @param anImage element image
     * @param x left x position of element image
     * @param y upper y position of element image
     */
    public void addJavaImage( java.awt.Image anImage, int x, int y) {
	if ( anImage == null ) { // simple test
	    System.out.println("Couldn't addJavaImage.");
	    return;
	}

	int imageHeight = srcImg.getHeight( this ); // imageHeight
	int imageWidth = srcImg.getWidth( this ); // imageWidth

	if ( ( imageWidth != -1 ) && ( imageHeight != -1 ) ) { //画像サイズが求まったら...
	    // The merged result is a new image the same size as srcImg; anything in anImage that
	    // reaches past those bounds is cut off.
	    java.awt.Image off = super.createImage( imageWidth, imageHeight ); // define offscreen image
	    if ( off == null ) { // not displayable: createImage returns null
		System.out.println("Couldn't addJavaImage."); return;
	    }
	    java.awt.Graphics offG = off.getGraphics();
	    //まず最初に元の絵を書いて
	    offG.drawImage( srcImg, 0, 0, this );
	    //その上にanImageを描画
	    offG.drawImage( anImage, x, y, this );
	    offG.dispose();
	    // srcImg is replaced without firing the "srcImg" property change, so listeners are not
	    // told about images merged through addJavaImage or storeOverlay.
	    srcImg = off;
	    repaint();
	} //end of if (imageWidth != -1)
    } //end of addJavaImage

    
    public Image createImage(int width, int height){
    	return super.createImage(width, height);
    }

}
