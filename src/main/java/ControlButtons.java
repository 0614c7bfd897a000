/*
 * A panel with one button that shows the given statistics dialog: the panel listens to its own
 * button, and each click calls setVisible(true) on that dialog.
 */
import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button that shows the statistics window.
 */
public class ControlButtons extends Panel implements ActionListener {
    private CounterDialog statistics;
    Button statisticsButton = new Button("Statistics");

    public ControlButtons(CounterDialog statistics) {
        this.statistics = statistics;
        statisticsButton.addActionListener(this);
        add(statisticsButton);
    }

    public void actionPerformed(ActionEvent e) {
        statistics.setVisible(true);
    }
}
