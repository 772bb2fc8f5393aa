/*
 * Builds a fixed-size information window: a colored top band with a centered title, a centered
 * name line, and one button that ends the program. Each component comes from a lazy getter that
 * creates and styles it on the first call and returns the same instance afterwards. init stacks
 * the two outer panels in a FlowLayout, and main hosts the applet inside a Frame so it can run
 * without a browser.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AcercaDe extends Applet {

	private static final long serialVersionUID = 1L;

	private JLabel jLabel = null;

	private JPanel jPanel = null;

	private JButton jButton = null;

	private JLabel jLabel1 = null;

	private JPanel jPanel1 = null;

	private JPanel jPanel2 = null;

	public static void main(String[] args) {

		Applet applet = new AcercaDe();
		Frame f = new Frame();
		f.setTitle("Connection Tester 3 [JAMB]");
		f.setSize(340, 220);
		f.setLocation(400, 200);
		applet.setBackground(new Color(158, 222, 251));
		f.setResizable(false);
		f.add(applet);
		f.setVisible(true);
		// Closing the frame window ends the whole JVM, because the Frame has no other close
		// handling.
		WindowListener l = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		};
		f.addWindowListener(l);
	}

	public AcercaDe() {
		super();
		// The constructor calls init itself, so the components already exist when main places the
		// applet in the Frame.
		init();
	}

	public void init() {
		this.setLayout(new FlowLayout());
		this.add(getJPanel1(), null);
		this.add(getJPanel(), null);
		this.setSize(340, 180);
	}

	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("Connection Tester 3 [JAMB]");
			jLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jLabel.setForeground(new Color(16, 16, 153));
			jLabel.setFont(new Font("Dialog", Font.BOLD, 18));
			jLabel.setBackground(new Color(6, 110, 182));
		}
		return jLabel;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// This panel gets no children, so it adds only its own background to the applet's flow
			// after the main panel.
			jPanel.setLayout(null);
			jPanel.setBackground(new Color(158, 222, 251));
		}
		return jPanel;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(125, 137, 99, 25);
			jButton.setBackground(new Color(8, 62, 185));
			jButton.setText("Aceptar");
			jButton.setForeground(Color.white);
			// A mouse click on the button exits the JVM. Only mouse clicks reach a MouseListener,
			// so activating the button from the keyboard does not trigger this.
			jButton.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					System.exit(0);
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jLabel1
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(1, 67, 338, 31);
			jLabel1.setText("Carlos Ruiz");
			jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		}
		return jLabel1;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			// With a null layout, the children are placed only by their own setBounds calls. The
			// explicit preferred size gives the applet's FlowLayout a size to lay out, because a
			// null layout does not compute one.
			jPanel1.setLayout(null);
			jPanel1.add(getJButton(), null);
			jPanel1.add(getJLabel1(), null);
			jPanel1.add(getJPanel2(), null);
			jPanel1.setPreferredSize(new java.awt.Dimension(340, 180));
			jPanel1.setBackground(new Color(158, 222, 251));
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			// jPanel2 keeps the default FlowLayout, which centers the title label inside the
			// 27-pixel-high band set by setBounds.
			jPanel2.add(getJLabel(), null);
			jPanel2.setBounds(0, 1, 341, 27);
			jPanel2.setBackground(new Color(8, 128, 191));
		}
		return jPanel2;
	}
}
