// Stand-in for the com.angrybirds2017 map library: one route, its length in metres and its steps.
package com.angrybirds2017.map.mapview.route.driving;

import java.util.List;

public class ABDrivingRouteLine {
    private final int distance;
    private final List<ABDrivingStep> steps;

    public ABDrivingRouteLine(int distance, List<ABDrivingStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public List<ABDrivingStep> getAllSteps() {
        return steps;
    }
}
